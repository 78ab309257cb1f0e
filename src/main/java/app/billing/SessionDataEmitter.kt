/*
 * Emits the shared LoadingState instance once into the given collector, then returns.
 */
package app.billing

import com.zendavia.jedy_core_sdk.data.models.LoadingState.INSTANCE as Loading
import kotlinx.coroutines.flow.FlowCollector

class SessionDataEmitter {
    suspend fun emit(flowCollector: FlowCollector<Any>) {
        flowCollector.emit(Loading)
    }
}
