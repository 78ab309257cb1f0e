// Stand-in for Google Mobile Ads' mediation adapter initialisation callback.
package com.google.android.gms.ads.mediation

interface InitializationCompleteCallback {
    fun onInitializationSucceeded()

    fun onInitializationFailed(message: String)
}
