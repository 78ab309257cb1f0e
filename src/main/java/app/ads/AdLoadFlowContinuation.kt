/*
 * Drives one interstitial load into the view model's state: ProviderProcessing is emitted first,
 * then the loaded ad. delayAfterErrorContinuation always returns true, so each failure pauses one
 * second and restarts the whole upstream. Because onStart sits upstream of retry, the processing
 * marker is emitted again on every attempt.
 */
package app.ads

import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zendavia.jedy_core_sdk.data.models.AdFailed
import com.zendavia.jedy_core_sdk.data.models.AdLoaded
import com.zendavia.jedy_core_sdk.data.models.AdState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry

suspend fun adLoadFlowContinuation(
    provider: BannerAdViewModel,
    lifecycleOwner: LifecycleCoroutineScope
) {
    // 1. Load interstitial, emitting the processing state first
    val loadFlow = flow<Any> { loadInterstitialContinuation(provider, lifecycleOwner, this) }
        .onStart { processingFlowContinuation(this) }

    // 2. Delay after error
    val delayedFlow = loadFlow.retry { delayAfterErrorContinuation() }

    // 3. Handle failure
    val handledFlow = delayedFlow.catch { onInterstitialLoadFailed(it) }

    // 4. Collect into the provider
    handledFlow.collect {
        // An InterstitialAd becomes AdLoaded, other AdState values pass through unchanged, and
        // anything else becomes AdFailed.
        provider.state.value = if (it is InterstitialAd) AdLoaded(it) else it as? AdState ?: AdFailed
    }
}
