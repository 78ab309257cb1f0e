/*
 * Queries every purchase, resolves each one to a PurchaseState, reduces them to one overall state
 * and emits it.
 */
package app.billing

import kotlinx.coroutines.flow.FlowCollector

class PurchaseStateMapper(val repository: InAppPurchaseManager) {
    suspend fun map(flowCollector: FlowCollector<PurchaseState>) {
        val purchases = with(repository) {
            queryAllPurchases()
                .map { resolvePurchaseState(it) }
        }

        // PURCHASED outranks PENDING: for example, [PENDING, PURCHASED] gives PURCHASED, and an
        // empty list gives NOT_PURCHASED.
        val state =
            if (purchases.any { it == PurchaseState.PURCHASED })
                PurchaseState.PURCHASED
            else if (purchases.any { it == PurchaseState.PENDING }) {
                PurchaseState.PENDING
            } else {
                PurchaseState.NOT_PURCHASED
            }

        flowCollector.emit(state)
    }
}
