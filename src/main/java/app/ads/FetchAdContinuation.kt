package app.ads

import android.content.Context
import l6.g_2

suspend fun fetchAdContinuation(
    provider: BannerAdViewModel,
    context: Context,
    adUnitId: String,
    collector: g_2
) {
    // If loadAd throws, the exception propagates and nothing is emitted.
    val ad = provider.loadAd(context, adUnitId)
    collector.a(ad)
}
