package app.ads

import com.zendavia.jedy_core_sdk.data.models.ProviderProcessing
import l6.g_2

/**
 * Suspends until the collector takes ProviderProcessing and emits nothing else.
 */
suspend fun processingFlowContinuation(collector: g_2) {
    // Emit the processing state
    collector.a(ProviderProcessing)
}
