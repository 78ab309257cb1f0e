package app.interstitial

/**
 * Collects the store preference flow for as long as the caller's coroutine runs; collect returns
 * only when that flow completes.
 */
suspend fun storeInit(context: k2.c_2) {
    val flow = AnalyticsAdHelper.createSubscriptionFlow()
    flow.collect(StoreCollector(context, 0))
}
