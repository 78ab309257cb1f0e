/*
 * Holds a zero FLAGS constant; loading the class also constructs a named Logger.
 */
package singular.events;

import logging.Logger;

public abstract class Constants {
    public static final int FLAGS;

    static {
        FLAGS = 0;
        String simpleName = Constants.class.getSimpleName();
        new Logger(simpleName);
    }
}
