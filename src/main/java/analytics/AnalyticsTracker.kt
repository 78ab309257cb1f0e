package analytics

import androidx.core.os.bundleOf
import app.interstitial.AnalyticsAdHelper

object AnalyticsTracker {
    /** Reports a screen view with the screen's name and class. */
    @JvmStatic
    fun logScreenView(screenName: String, screenClass: String) {
        // Sent as the screen_view event with the screen_name and screen_class keys.
        AnalyticsAdHelper.trackEvent(bundleOf("screen_name" to screenName, "screen_class" to screenClass), "screen_view")
    }
}
