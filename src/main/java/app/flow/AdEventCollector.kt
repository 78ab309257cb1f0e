package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Waits on the ad manager's events; kind 1 ends the wait at the first one (the shown ad was
 * closed): it runs onFinished and cancels the waiting scope.
 */
class AdEventCollector(
    private val kind: Int,
    private val onFinished: suspend () -> Unit,
    private val scope: CoroutineScope,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Other kinds ignore every event; kind 1 cancels the scope, so no later event is
        // collected.
        if (kind == 1) {
            onFinished()
            scope.cancel()
        }
    }
}
