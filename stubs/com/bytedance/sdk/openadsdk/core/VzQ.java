// Stand-in for Pangle's SDK globals: the application context and the settings (timeouts in
// seconds or milliseconds as the video controller reads them; none are fetched here).
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public final class VzQ {
    public static Context context;
    private static final Settings settings = new Settings();

    private VzQ() {
    }

    public static Context bg() {
        return context;
    }

    public static Settings eqN() {
        return settings;
    }

    /** Video settings with Pangle's defaults. */
    public static final class Settings {
        public int bufferTimeoutSeconds = 10;

        public int qC() {
            return bufferTimeoutSeconds;
        }

        public int WR(String codeId) {
            return bufferTimeoutSeconds * 1000;
        }

        public int eo(String codeId) {
            return 2000;
        }

        public int tuV(String codeId) {
            return 2000;
        }
    }
}
