// Stand-in for Pangle's view ids: the end card (PX) and the bottom container (hSp).
package com.bytedance.sdk.openadsdk.utils;

public final class Ta {
    public static final int PX = 0x1f000001;
    public static final int hSp = 0x1f000002;

    private Ta() {
    }
}
