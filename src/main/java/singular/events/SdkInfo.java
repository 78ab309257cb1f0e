/*
 * Interface constants holding two SDK version strings. Initializing SDK_VERSION also writes a
 * debug log line with a fixed build tag and a formatted fixed timestamp.
 */
package singular.events;

import java.text.SimpleDateFormat;
import java.util.Locale;

import debug.DebugLog;

public interface SdkInfo {
    String SDK_VERSION = initSdkVersion();

    static String initSdkVersion() {
        Locale locale = Locale.US;
        int flags = Utils.FLAGS;
        DebugLog.log("ae21f1f3.master; ",
                new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z").format(Long.valueOf(1732099287769L)));
        return "Singular/v12.6.1";
    }

    String SDK_BUILD_VERSION = initSdkBuildVersion();

    static String initSdkBuildVersion() {
        return "Singular/SDK-v12.6.1.PROD";
    }
}
