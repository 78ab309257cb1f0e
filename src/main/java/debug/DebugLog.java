package debug;

import android.util.Log;

/**
 * Writes the SDK's build information to the debug log.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String tag, String message) {
        // Written at debug level only, under the caller's tag.
        Log.d(tag, message);
    }
}
