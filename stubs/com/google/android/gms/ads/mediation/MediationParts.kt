// Stand-ins for Google Mobile Ads' mediation app-open interfaces (an ad service's adapter API).
package com.google.android.gms.ads.mediation

import android.content.Context
import com.google.android.gms.ads.AdError

class MediationAppOpenAdConfiguration(val context: Context)

interface MediationAppOpenAd {
    fun showAd(context: Context)
}

interface MediationAppOpenAdCallback

interface MediationAdLoadCallback<A, C> {
    fun onSuccess(ad: A): C

    fun onFailure(error: AdError)
}
