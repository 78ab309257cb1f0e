package singular.events;

/**
 * The advertising id and whether its use is enabled; the default has no id and use enabled.
 */
public final class AdIdInfo {
    public final String id;
    public final boolean enabled;

    public AdIdInfo(String id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }

    public static AdIdInfo getDefault() {
        return new AdIdInfo(null, true);
    }

    /**
     * Returns the id as stored; it is null for the default.
     */
    public String getId() {
        return id;
    }
}
