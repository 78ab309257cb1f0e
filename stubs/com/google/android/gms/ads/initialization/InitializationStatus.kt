// Stand-in for the Google Mobile Ads SDK (an ad service): the served play-services-ads has no
// nativead/LoadAdError API and its current public API is not served: the initialisation status
// and each mediation adapter's status.
package com.google.android.gms.ads.initialization

class InitializationStatus(val adapterStatusMap: Map<String, AdapterStatus>)

class AdapterStatus(val description: String, val initializationState: State, val latency: Int) {
    enum class State { NOT_READY, READY }
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
