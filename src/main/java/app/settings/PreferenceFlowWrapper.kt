package app.settings

import l6.Flow
import l6.FlowCollector
import m6.AbortFlowException

class PreferenceFlowWrapper(
    private val downstream: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Kinds 0 and 1 map each value through PreferenceFlowMapper; every other kind uses the
            // abortable path.
            0 -> downstream.collect(PreferenceFlowMapper(collector, 0))
            1 -> downstream.collect(PreferenceFlowMapper(collector, 1))
            else -> {
                // an abort raised on behalf of this collector ends the collection normally
                val ref = kotlin.jvm.internal.q_2()
                try {
                    downstream.collect(Y0.m_2(3, ref, collector))
                } catch (e: AbortFlowException) {
                    // An abort owned by another collector belongs to an outer flow and must keep
                    // propagating.
                    if (e.owner !== collector) throw e
                }
            }
        }
    }
}
