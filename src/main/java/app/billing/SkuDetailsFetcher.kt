/*
 * Chooses a default SKU and its billing type based on forceSubs, queries that SKU's details and
 * emits the single result into the collector.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.FlowCollector

class SkuDetailsFetcher(val forceSubs: Boolean, val repository: InAppPurchaseManager) {
    suspend fun fetch(flowCollector: FlowCollector<SkuDetails>) {
        // When forceSubs is true the one-time default SKU is used; when it is false the default
        // SKU is used.
        val sku = if (!forceSubs) {
            repository.repository.getDefaultSku()
        } else {
            repository.repository.getOneTimeDefaultSku()
        }

        // An empty SKU throws IllegalStateException, so no query runs and nothing is emitted.
        if (sku.isEmpty()) {
            throw IllegalStateException("SKU is not set, skipping...")
        }

        // A SKU containing the one-time pattern is queried as an in-app product
        val skuType = if (!forceSubs) {
            // This pattern check runs only when forceSubs is false; when forceSubs is true the
            // type is always INAPP.
            if (InAppPurchaseManager.ONE_TIME_PATTERN.containsMatchIn(sku)) {
                BillingClient.SkuType.INAPP
            } else {
                BillingClient.SkuType.SUBS
            }
        } else BillingClient.SkuType.INAPP

        val skuDetails = repository.fetchSkuDetails(sku, skuType)
        flowCollector.emit(skuDetails)
    }
}
