/*
 * Reads the full-price SKU, queries its details as an in-app product and emits the single result
 * into the collector.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

class InAppDetailsFetcher(val repository: InAppPurchaseManager) {
    suspend fun fetch(stepValue: FlowCollector<SkuDetails>) {
        with(repository) {
            val sku = this@with.repository.getFullPriceSku()
            // An empty SKU throws IllegalStateException before any billing query, so the collector
            // receives nothing.
            if (sku.isEmpty()) {
                throw IllegalStateException("SKU is not set, skipping...")
            }

            val skuDetails = fetchSkuDetails(sku, BillingClient.SkuType.INAPP)
            stepValue.emit(skuDetails)
        }
    }
}
