// Stand-in for Pangle's screen size helper: width and height in pixels.
package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ZQc {
    private ZQc() {
    }

    public static int[] IL(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }
}
