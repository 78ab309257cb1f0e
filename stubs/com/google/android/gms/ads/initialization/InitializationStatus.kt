// Stand-in for the Google Mobile Ads SDK (an ad service): the served play-services-ads has no
// nativead/LoadAdError API and its current public API is not served. No ad server is reached, so
// every load ends in a no-fill error, as the SDK reports it when nothing is served.
package com.google.android.gms.ads.initialization

class InitializationStatus(val adapterStatusMap: Map<String, Any>)

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
