/*
 * Handles a purchase update only while the subscription state is already a success; otherwise it
 * does nothing. It joins the SKUs of every purchase into an analytics event. Revenue and currency
 * are taken from the single given purchase on the IO dispatcher. The resolved purchase state is
 * then published as the new subscription success.
 */
package app.billing

import androidx.core.os.bundleOf
import app.interstitial.AnalyticsAdHelper
import com.android.billingclient.api.Purchase
import com.zendavia.jedy_core_sdk.data.models.SuccessState
import kotlinx.coroutines.withContext

internal suspend fun InAppPurchaseManager.purchaseUpdate(
    purchases: List<Purchase>,
    purchase: Purchase,
) {
    if (subsState.value is SuccessState) {
        val skuList = arrayListOf<String>()
        for (item in purchases) {
            val skus = item.skus
            skuList.addAll(skus)
        }
        // For one purchase holding skus a and b this gives "a,b", because each name passes through
        // unchanged.
        val sku = skuList.joinToString(",", transform = SkuNameExtractor)
        val details = withContext(kotlinx.coroutines.Dispatchers.IO) {
            RevenueExtractor(purchase, this@purchaseUpdate).extract()
        }
        val extras = bundleOf("sku" to sku, "currency" to details.currencyCode, "revenue" to details.revenue)
        AnalyticsAdHelper.trackEvent(extras, "in_app_purchase")
        val purchaseResult = withContext(kotlinx.coroutines.Dispatchers.IO) {
            resolvePurchaseState(purchase)
        }
        subsState.emit(SuccessState(purchaseResult))
    }
}
