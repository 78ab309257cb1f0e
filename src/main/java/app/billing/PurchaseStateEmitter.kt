/*
 * Collects subsState for as long as the calling coroutine runs, passing each value to
 * ProductStateUpdate.
 */
package app.billing

class PurchaseStateEmitter(
    private val manager: InAppPurchaseManager
) {
    suspend fun emit() {
        manager.subsState.collect(ProductStateUpdate(manager, 4))
    }
}
