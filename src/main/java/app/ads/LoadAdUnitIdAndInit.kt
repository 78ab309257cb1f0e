package app.ads

import kotlinx.coroutines.flow.FlowCollector

/**
 * Load ad unit ID, collect ad requests, and initialize native ad load
 */
internal suspend fun FlowCollector<Any?>.loadAdUnitIdAndInit(provider: AdMobProvider) {
    // Ad requests are collected before the unit ID is read and the native load starts.
    provider.collectAdRequests()

    val adUnitId = with(provider.appPreferences) {
        // An empty exit-dialog unit ID falls back to the banner ad unit.
        getExitDialogAdUnit().ifEmpty { getAdUnitBanner() }
    }
    emit(provider.loadNativeAd(context = provider.application, adUnitId))
}
