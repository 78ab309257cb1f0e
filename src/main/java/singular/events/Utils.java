package singular.events;

import android.util.Log;

/**
 * Helpers of the event store and device id code.
 */
final class Utils {
    static final int FLAGS = 0;

    private Utils() {
    }

    static boolean isEmpty(String value) {
        // Blank strings count as empty: "  " returns true, like null.
        return value == null || value.trim().isEmpty();
    }

    static void logError(Throwable throwable) {
        Log.e("singular", String.valueOf(throwable.getMessage()), throwable);
    }
}
