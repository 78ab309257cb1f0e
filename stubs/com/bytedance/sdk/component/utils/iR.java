// Stand-in for Pangle's shared handler: here the main looper's.
package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.Looper;

public final class iR {
    private static Handler handler;

    private iR() {
    }

    public static synchronized Handler bg() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
