/*
 * A Flow that, when collected, collects the downstream flow through a PreferenceFlowMapper of the
 * same kind. Kind 0 yields user status and kind 1 yields the rate-dialog flag.
 */
package app.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenceFlowWrapper(
    private val downstream: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // For any other kind, collection ends at once without emitting anything or touching the
        // downstream flow.
        when (kind) {
            // Kinds 0 and 1 map each value through PreferenceFlowMapper.
            0 -> downstream.collect(PreferenceFlowMapper(collector, 0))
            1 -> downstream.collect(PreferenceFlowMapper(collector, 1))
        }
    }
}
