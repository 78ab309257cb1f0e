package singular.events;

/**
 * The session's settings that the device id lookup reads: the advertising id information.
 */
public final class SessionParams {
    /**
     * Null until assigned; readers must check it or set it first.
     */
    public AdIdInfo adIdInfo;
}
