/*
 * Loads an ad for adUnitId through the view model and emits whatever loadAd returns to the
 * collector.
 */
package app.ads

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

suspend fun fetchAdContinuation(
    provider: BannerAdViewModel,
    context: Context,
    adUnitId: String,
    collector: FlowCollector<Any>
) {
    val ad = provider.loadAd(context, adUnitId)
    collector.emit(ad)
}
