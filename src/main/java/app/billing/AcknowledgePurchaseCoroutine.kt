/*
 * Suspends while the given manager resolves the purchase's state, then returns that state.
 */
package app.billing

import com.android.billingclient.api.Purchase

internal suspend fun acknowledgePurchaseCoroutine(
    billingManager: InAppPurchaseManager,
    purchase: Purchase,
): PurchaseState {
    return billingManager.resolvePurchaseState(purchase)
}
