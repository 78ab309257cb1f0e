/*
 * Loads a banner into the given AdView, emitting Unit once the listener resumes the suspended
 * call.
 */
package app.ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.suspendCoroutine

/**
 * Load banner ad and emit once the ad listener resumes
 */
private suspend fun FlowCollector<Unit>.loadBannerAd(
    provider: AdMobProvider,
    adUnitId: String,
    adView: AdView
) {
    // Suspends until AdLoadListener resumes the continuation; if it never does, emit is never
    // reached.
    suspendCoroutine<Any?> { continuation ->
        adView.adUnitId = adUnitId
        adView.adListener = AdLoadListener(provider, continuation, adView)

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }
    emit(Unit)
}
