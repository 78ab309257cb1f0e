/*
 * Loads a native ad and hands each non-null result to the provider, emitting a loading state
 * first.
 */
package app.ads

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry

/**
 * Main ad initialization flow
 */
private suspend fun adLoadingFlow(provider: AdMobProvider) {
    flow<Any?> {
        loadAdUnitIdAndInit(provider)
    }.filterNotNull()
        .onStart {
            // Upstream of retry, so every retry emits the loading state again.
            emitLoadingStateOnce()
        }.retry { cause ->
            delayBeforeRetry(cause)
        }.catch { e ->
            onNativeLoadFailed(e)
        }.collect {
            provider.onNativeAdState(it)
        }
}
