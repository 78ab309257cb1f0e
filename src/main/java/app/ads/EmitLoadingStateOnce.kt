package app.ads

import com.zendavia.jedy_core_sdk.data.models.AdLoading
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emit loading state once to the flow
 */
internal suspend fun FlowCollector<AdLoading>.emitLoadingStateOnce() {
    // Runs from onStart, so AdLoading comes first on every collection.
    emit(AdLoading)
}
