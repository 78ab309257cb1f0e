package direction;

/**
 * Names of the eight compass points, filled once per process from the app's strings. North is
 * both the first and the ninth entry, so rounding an azimuth near 360° still names north.
 */
public final class CompassDirections {
    public static String[] labels;

    /** The point nearest to the azimuth, in degrees from north. */
    public String name(float azimuth) {
        float normalized = ((azimuth % 360f) + 360f) % 360f;
        // Example: 350° / 45 = 7.78, which rounds to 8, the ninth entry, north.
        return labels[Math.round(normalized / 45f)];
    }
}
