// Stand-in for Pangle's model check whether a video fits into its container (an interactive ad).
package com.bytedance.sdk.openadsdk.core.model;

public final class xxp {
    private xxp() {
    }

    public static boolean IL(tuV model) {
        return model.layoutMode == 3;
    }
}
