package app.map;

/**
 * What the map shows: the geo point at the center (shifted on screen by the offset), the level,
 * rotation and tilt, and how a change is animated.
 */
public class MapState {
    /* degrees */
    public int rotation;
    /* tilt in degrees, 0 when flat */
    public int overlooking;
    /* release of a tilt gesture snaps between flat and overlookingAngle */
    public boolean overlookingToggle;
    public int overlookingAngle;
    /**
     * In MapView's projection a pixel spans 2^(18 - level) map units: level 18 gives 1, level 17
     * gives 2.
     */
    public float level;
    public int animationType;
    public int animationTime;
    /**
     * centerX and centerY are in GeoPoint's plane units, x east and y north.
     */
    public double centerX;
    public double centerY;
    /* where the center point shows, in pixels from the view's middle (y up) */
    public float offsetX;
    public float offsetY;

    @Override
    public String toString() {
        // Locale.ROOT keeps the decimal separator a dot on every device.
        return String.format(java.util.Locale.ROOT,
                "level %.2f, rotation %d, overlooking %d, center (%.1f, %.1f), offset (%.1f, %.1f)",
                level, rotation, overlooking, centerX, centerY, offsetX, offsetY);
    }
}
