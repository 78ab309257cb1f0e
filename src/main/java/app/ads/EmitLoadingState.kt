package app.ads

import com.zendavia.jedy_core_sdk.data.models.AdLoading
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit loading state to the flow
 */
private suspend fun FlowCollector<AdLoading>.emitLoadingState() {
    // Emits AdLoading once each time it is called.
    emit(AdLoading)
}
