/*
 * Reports an analytics event carrying the SKU whenever a collected product state is loaded; other
 * states are ignored, and the index chosen at construction picks the event name.
 */
package app.offer

import app.interstitial.AnalyticsAdHelper
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.ProductLoaded
import com.zendavia.jedy_core_sdk.data.models.ProductState
import kotlinx.coroutines.flow.FlowCollector

class AnalyticsEventCollector(private val i: Int) : FlowCollector<ProductState> {
    companion object {
        /**
         * Index 0 logs the one-time offer page; index 1, and any other index, logs the regular
         * offer page.
         */
        val oneTimeOfferPageShown = AnalyticsEventCollector(0)
        val offerPageShown = AnalyticsEventCollector(1)
    }

    override suspend fun emit(value: ProductState) {
       when (i) {
           0 -> {
               if (value is ProductLoaded<*>) {
                   AnalyticsAdHelper.trackParameter("offer_onetime_show_page", "product_id", (value.data as SkuDetails).sku)
               }

           }
           else -> {
               if (value is ProductLoaded<*>) {
                   AnalyticsAdHelper.trackParameter("offer_show_page", "product_id", (value.data as SkuDetails).sku)
               }

           }
       }

    }
}
