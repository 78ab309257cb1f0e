package app.ads

import com.google.android.gms.ads.interstitial.InterstitialAd
import androidx.lifecycle.LifecycleCoroutineScope
import app.task.AdPaidEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun loadInterstitialContinuation(
    provider: BannerAdViewModel,
    lifecycleOwner: LifecycleCoroutineScope,
    collector: FlowCollector<Any>
) {
    // This must complete before the ad unit id is fetched.
    provider.awaitReady()
    val context = provider.context.applicationContext
    val adUnitId = provider.adUnitSource.fetchAdUnitId()
    // Load the ad on the main dispatcher
    val ad = withContext(Dispatchers.Main) { loadInterstitialAd(context, adUnitId) } as InterstitialAd

    // Set before showing so events fired during the show reach this callback.
    ad.setFullScreenContentCallback(
        AdFullScreenCallback(provider, adUnitId, lifecycleOwner)
    )
    withContext(Dispatchers.Main) { ad.setOnPaidEventListener(AdPaidEventListener(provider, adUnitId)) }
    // The ad is emitted only after its paid value is set to be recorded.
    collector.emit(ad)
}
