/*
 * Reacts to a billing setup result. On OK it starts the subscription, restore and product-state
 * collectors, running the product collector once with false and once with true. On any other code
 * it pushes a Play Services unavailability error into all three state flows.
 */
package app.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.zendavia.jedy_core_sdk.data.models.ErrorResult

internal suspend fun InAppPurchaseManager.setupBilling(result: BillingResult) {
    when (result.responseCode) {
        BillingResponseCode.OK -> {
            collectSubsState()
            collectProductState(false)
            collectRestoreState()
            collectProductState(true)
        }
        else -> {
            // The subscription flow gets its own error instance, while the in-app and consumable
            // flows share this one.
            val either = ErrorResult(IllegalStateException("Play Services are not available"))
            subsState.emit(ErrorResult(IllegalStateException("Play Services are not available")))
            inAppState.emit(either)
            consumableState.emit(either)
        }
    }
}
