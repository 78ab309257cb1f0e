// Stand-in for Pangle's video event reporter: it keeps the last status reported for each ad
// model (0 playing, 3 paused or buffering, 5 complete, 6 error); nothing is sent.
package com.bytedance.sdk.openadsdk.rri.bg;

import com.bytedance.sdk.openadsdk.core.model.tuV;

public final class zx {
    private zx() {
    }

    public static void bg(tuV model, int status) {
        model.reportedStatus = status;
    }
}
