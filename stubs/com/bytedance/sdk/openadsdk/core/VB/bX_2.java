// Stand-in for Pangle's ad-type check: whether the ad type (5, 15 or 50) plays from a file.
package com.bytedance.sdk.openadsdk.core.VB;

public final class bX_2 {
    private bX_2() {
    }

    public static boolean bg(int adType) {
        return adType == 5 || adType == 15 || adType == 50;
    }
}
