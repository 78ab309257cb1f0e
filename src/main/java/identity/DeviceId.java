package identity;

/**
 * A device id and its kind: 1 for a custom id, 2 for a stored or ad-derived id.
 */
public final class DeviceId {
    public final String id;
    /**
     * Both fields are final; a changed id or kind needs a new instance.
     */
    public final int type;

    public DeviceId(String id, int type) {
        this.id = id;
        this.type = type;
    }
}
