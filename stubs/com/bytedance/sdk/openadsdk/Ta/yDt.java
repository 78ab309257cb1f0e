// Stand-in for Pangle's video view context wrapper that the layout controller is built with.
package com.bytedance.sdk.openadsdk.Ta;

import android.content.Context;

public class yDt {
    public final Context context;

    public yDt(Context context) {
        this.context = context;
    }
}
