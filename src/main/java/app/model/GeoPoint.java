package app.model;

/**
 * A point on the map, in the map's plane units (x east, y north).
 */
public class GeoPoint {
    private final double x;
    private final double y;

    /**
     * No range check: any double, NaN included, is kept as given.
     */
    public GeoPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
