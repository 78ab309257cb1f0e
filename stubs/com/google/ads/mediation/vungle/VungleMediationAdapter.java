// Stand-in for the AdMob Vungle mediation adapter (not served): its log tag and its conversion of
// a Vungle error into an AdMob error.
package com.google.ads.mediation.vungle;

import com.google.android.gms.ads.AdError;
import com.vungle.ads.l0_2;

public class VungleMediationAdapter {
    public static final String TAG = "VungleMediationAdapter";

    public static AdError getAdError(l0_2 error) {
        return new AdError(error.code, String.valueOf(error.getMessage()));
    }
}
