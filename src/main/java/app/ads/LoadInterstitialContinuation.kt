package app.ads

import com.google.android.gms.ads.interstitial.InterstitialAd
import l6.g_2

suspend fun loadInterstitialContinuation(
    provider: BannerAdViewModel,
    lifecycleOwner: androidx.lifecycle.A_2,
    collector: g_2
) {
    // This must complete before the ad unit id is fetched.
    provider.awaitReady()
    val context = provider.context.applicationContext
    val adUnitId = provider.adUnitSource.fetchAdUnitId()
    // Load the ad on the main dispatcher
    val ad: InterstitialAd = i6.A_2.z(n6.o_2.a, LoadInterstitialJob(context, adUnitId, null))

    // Set before showing so events fired during the show reach this callback.
    ad.setFullScreenContentCallback(
        AdFullScreenCallback(provider, adUnitId, lifecycleOwner)
    )
    i6.A_2.z(n6.o_2.a, ShowAdJob(ad, provider, adUnitId, null))
    // The ad is emitted only after the show call returns.
    collector.a(ad)
}
