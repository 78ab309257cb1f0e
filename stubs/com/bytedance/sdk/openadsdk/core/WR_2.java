// Stand-in for Pangle's playback capability check (whether a paused player can resume in place).
package com.bytedance.sdk.openadsdk.core;

public final class WR_2 {
    private WR_2() {
    }

    public static boolean tC() {
        return true;
    }
}
