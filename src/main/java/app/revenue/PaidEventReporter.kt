package app.revenue

import androidx.core.os.bundleOf
import app.adtypes.AdSourceType
import app.interstitial.AnalyticsAdHelper

/** Records ad revenue and ad clicks as analytics events. */
object PaidEventReporter {
    /** One "ad_revenue" event with the unit, currency, value and source. */
    @JvmStatic
    fun report(adUnitId: String?, currency: String, revenue: Double, source: AdSourceType) {
        // A null ad unit goes into the bundle as null; the source is sent by its enum name.
        val extras = bundleOf("ad_unit" to adUnitId, "currency" to currency, "revenue" to revenue, "ad_source" to source.name)
        AnalyticsAdHelper.trackEvent(extras, "ad_revenue")
    }

    /** One "ad_click" event with the unit. */
    @JvmStatic
    fun reportAdClick(adUnitId: String?) {
        // Same ad_unit key as the revenue event, so both events match on it.
        AnalyticsAdHelper.trackEvent(bundleOf("ad_unit" to adUnitId), "ad_click")
    }
}
