package app.ads

import android.util.Log
import com.zendavia.jedy_core_sdk.data.models.AdLoadError
import kotlinx.coroutines.flow.FlowCollector
import status.DefaultStatus
import status.Status

/**
 * Handle banner load failure
 */
private suspend fun FlowCollector<AdLoadError>.onBannerLoadFailed(e: Throwable) {
    // The error is emitted before logging, so collectors see the failure first.
    emit(AdLoadError(e))
    Log.e("AdMobProvider", "Failed to load banner ad: $e")
}

/**
 * Handle native ad load failure
 */
internal suspend fun FlowCollector<AdLoadError>.onNativeLoadFailed(e: Throwable) {
    // Used by the main loading flow's catch, which runs only if retry stops.
    emit(AdLoadError(e))
    Log.e("AdMobProvider", "Failed to load native ad: $e")
}

/**
 * Handle interstitial load failure
 */
internal suspend fun FlowCollector<AdLoadError>.onInterstitialLoadFailed(e: Throwable) {
    // The log text names the interstitial so failures can be told apart by message.
    emit(AdLoadError(e))
    Log.e("AdMobProvider", "Failed to load Interstitial: $e")
}

/**
 * Handle native ad load failure
 */
private suspend fun FlowCollector<AdLoadError>.onNativeAdLoadFailed(e: Throwable) {
    // Same body as onNativeLoadFailed apart from the function name.
    emit(AdLoadError(e))
    Log.e("AdMobProvider", "Failed to load native ad: $e")
}
/**
 * Emit the first non-default value, or the default value if all of them are default
 */
private suspend fun FlowCollector<Status>.emitFirstNonDefault(values: Array<Status>) {
    val defaultValue = DefaultStatus
    // Keeps array order; an empty array or all-default values yields DefaultStatus.
    val firstEmitted = values.firstOrNull { it != defaultValue } ?: defaultValue
    emit(firstEmitted)
}
