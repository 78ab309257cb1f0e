/*
 * Works out the revenue of a purchase from the SKU details of its first product ID. It takes the
 * details from the manager's cache when present; otherwise it queries subscriptions, then one-time
 * products, and caches what it finds. The price converts from micros to units, and a product with
 * a free trial counts as 0.0.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import kotlin.coroutines.cancellation.CancellationException

class RevenueExtractor(
    private val purchase: Purchase,
    private val manager: InAppPurchaseManager
) {

    /**
     * Throws only when cancelled: a missing SKU, missing details or any other exception yields 0.0
     * in USD.
     */
    suspend fun extract(): PurchaseDetails {
        try {
            // A purchase with no product IDs is reported as 0.0 in USD.
            val sku = purchase.skus.firstOrNull() ?: return PurchaseDetails(0.0, "USD")

            // Try to get from cache first
            val cachedDetails = manager.skuDetailsCache[sku]
            if (cachedDetails != null) {
                // Micros are millionths of the unit, so 4_990_000 gives 4.99; any non-empty
                // freeTrialPeriod gives 0.0 instead.
                val revenue = if (cachedDetails.freeTrialPeriod.isEmpty()) {
                    cachedDetails.priceAmountMicros / 1_000_000.0
                } else 0.0
                return PurchaseDetails(revenue, cachedDetails.priceCurrencyCode)
            }

            // Try subs product type first
            var skuDetails = getSkuDetails(purchase.skus, BillingClient.SkuType.SUBS)
            // If no results, try inapp product type
            if (skuDetails.isNullOrEmpty()) {
                skuDetails = getSkuDetails(purchase.skus, BillingClient.SkuType.INAPP)
            }

            // All product IDs are queried, but only details whose sku equals the first ID are
            // used; no match gives 0.0 in USD.
            val details = skuDetails?.firstOrNull { it.sku == sku }
                ?: return PurchaseDetails(0.0, "USD")

            // Cache the result
            manager.skuDetailsCache[sku] = details

            val revenue = if (details.freeTrialPeriod.isEmpty()) {
                details.priceAmountMicros / 1_000_000.0
            } else 0.0

            return PurchaseDetails(revenue, details.priceCurrencyCode)
        } catch (e: Exception) {
            // A cancelled caller stays cancelled instead of reporting 0.0.
            if (e is CancellationException) throw e
            Log.e("PurchaseRevenue", "Error extracting revenue from SKU details: ${e.message}")
            return PurchaseDetails(0.0, "USD")
        }
    }

    /**
     * The billing result code is not checked here. A null list sends extract on to the INAPP
     * query, and a null INAPP list ends in 0.0.
     */
    private suspend fun getSkuDetails(skus: List<String>, productType: String): List<SkuDetails>? {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skus)
            .setType(productType)
            .build()

        val skuDetails = manager.billingClient.querySkuDetails(params)
        return skuDetails.skuDetailsList
    }

}
