// Stand-in for Pangle's logger.
package com.bytedance.sdk.component.utils;

import android.util.Log;

public final class PX {
    private PX() {
    }

    public static void bg(String tag, String message) {
        Log.d(tag, message);
    }

    public static void bg(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
