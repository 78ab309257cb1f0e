package logging;

/**
 * A named logger of the event store and device id code; it keeps only its name.
 */
public final class Logger {
    public final String name;

    public Logger(String name) {
        // The name is final, so a logger keeps it for its lifetime.
        this.name = name;
    }
}
