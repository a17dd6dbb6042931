package app.map.gesture;

/**
 * Screen geometry of a two-finger gesture: points in pixels (y grows downward), angles in degrees.
 */
public final class GestureModel {

    /**
     * Only a holder of nested types; never instantiated.
     */
    private GestureModel() {
    }

    /**
     * A point on the screen, as its vector from the screen's corner.
     */
    public static class Coord extends Vector2D {
        public Coord(double x, double y) {
            super(x, y);
        }
    }

    public static class Vector2D {
        public double x;
        public double y;

        public Vector2D(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public double length() {
            return Math.sqrt(x * x + y * y);
        }

        /**
         * Signed angle turning from a to b, in degrees (-180..180]; 0 when either has no length.
         */
        public static double angle(Vector2D a, Vector2D b) {
            if (a.length() == 0 || b.length() == 0) {
                return 0;
            }
            // atan2 of cross over dot; with y pointing down, a positive angle turns clockwise on
            // screen: (1, 0) to (0, 1) gives 90.
            return Math.toDegrees(Math.atan2(a.x * b.y - a.y * b.x, a.x * b.x + a.y * b.y));
        }
    }

    /**
     * A pair of points: the two fingers, or one finger's earlier and later place.
     */
    public static class MapPoint {
        public Coord first;
        public Coord second;

        public MapPoint(Coord first, Coord second) {
            this.first = first;
            this.second = second;
        }

        /**
         * The vector from second to first.
         */
        public Vector2D toVector() {
            return new Vector2D(first.x - second.x, first.y - second.y);
        }

        public Coord center() {
            return new Coord((first.x + second.x) / 2, (first.y + second.y) / 2);
        }
    }

    /**
     * How a finger pair changed from one place to another: the turn of the line between the
     * fingers, the ratio of their distances and the move of their center.
     */
    public static class Swipe {
        public double angle;
        public double scale;
        public Vector2D translation;

        public Swipe(MapPoint from, MapPoint to) {
            Vector2D a = from.toVector();
            Vector2D b = to.toVector();
            angle = Vector2D.angle(a, b);
            // A start pair of zero length gives scale 1 rather than a division by zero; fingers
            // moving from 100 to 150 pixels apart give 1.5.
            scale = a.length() == 0 ? 1 : b.length() / a.length();
            Coord c1 = from.center();
            Coord c2 = to.center();
            // The move of the center in pixels, y downward.
            translation = new Vector2D(c2.x - c1.x, c2.y - c1.y);
        }
    }

    /**
     * The screen's x axis, along which two side-by-side fingers lie.
     */
    public static class Axis {
        /**
         * Static, so Vertical's toVector hides this one instead of overriding it; the class named
         * at the call decides which runs.
         */
        public static Vector2D toVector() {
            return new Vector2D(1, 0);
        }
    }

    /**
     * Uses Axis's (1, 0).
     */
    public static class Horizontal extends Axis {
    }

    /**
     * The screen's y axis, pointing down.
     */
    public static class Vertical extends Axis {
        public static Vector2D toVector() {
            return new Vector2D(0, 1);
        }
    }
}
