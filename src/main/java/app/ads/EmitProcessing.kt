/*
 * Emits the ProviderProcessing marker to the given collector, suspending until it is taken.
 */
package app.ads

import com.zendavia.jedy_core_sdk.data.models.ProviderProcessing
import kotlinx.coroutines.flow.FlowCollector

suspend fun emitProcessing(collector: FlowCollector<Any>) {
    // Emit the processing state
    collector.emit(ProviderProcessing)
}
