// Stand-in for the AdMob Mintegral mediation adapter (not served): its log tag.
package com.google.ads.mediation.mintegral

class MintegralMediationAdapter {
    companion object {
        const val TAG = "MintegralMediationAdapter"
    }
}
