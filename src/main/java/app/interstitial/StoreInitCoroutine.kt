package app.interstitial

import compass.LocationSettingsCompleteListener
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the store preference flow for as long as the caller's coroutine runs; collect returns
 * only when that flow completes.
 */
suspend fun storeInit(context: LocationSettingsCompleteListener) {
    val flow = AnalyticsAdHelper.createSubscriptionFlow()
    flow.collect(StoreCollector(context, 0))
}

/** Runs storeInit as a coroutine body, for callers that launch it. */
class StoreInitCoroutine(private val context: LocationSettingsCompleteListener) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = storeInit(context)
}
