/*
 * Decides at startup whether billing should connect. A configured one-time default SKU or, failing
 * that, a default SKU starts the connection with the manager as listener. With neither, one
 * Failure is emitted to the subscription, in-app and consumable flows, and restoreState stays at
 * Loading.
 */
package app.billing

import com.zendavia.jedy_core_sdk.data.models.ErrorResult as Failure

class SkuAvailabilityChecker(private val manager: InAppPurchaseManager) {
    suspend fun check() {
        when {
            manager.repository.getOneTimeDefaultSku().isNotEmpty() -> {
                manager.billingClient.startConnection(manager)
            }

            manager.repository.getDefaultSku().isNotEmpty() -> {
                manager.billingClient.startConnection(manager)
            }

            else -> {
                // MutableStateFlow.emit never suspends, so the three states are set one after
                // another. Because no connection starts, the manager's ON_START retry, which needs
                // a ready client, does not run.
                Failure(IllegalStateException("Sku is not available")).let {
                    manager.subsState.emit(it)
                    manager.inAppState.emit(it)
                    manager.consumableState.emit(it)
                }
            }
        }
    }
}
