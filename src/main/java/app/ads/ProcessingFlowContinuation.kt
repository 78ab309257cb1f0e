/*
 * Emits ProviderProcessing to the collector; it serves as the onStart step of the interstitial
 * load flow.
 */
package app.ads

import com.zendavia.jedy_core_sdk.data.models.ProviderProcessing
import kotlinx.coroutines.flow.FlowCollector

suspend fun processingFlowContinuation(collector: FlowCollector<Any>) {
    // Emit the processing state
    collector.emit(ProviderProcessing)
}
