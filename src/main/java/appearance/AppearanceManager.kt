package appearance

import app.interstitial.AnalyticsAdHelper

/**
 * Records how the rate-us prompts were closed.
 */
class AppearanceManager private constructor() {

    fun updateRateUsDialogAppearance(cancelled: Boolean) {
        AnalyticsAdHelper.trackParameter("rateus_dialog_closed", "cancelled", cancelled.toString())
    }

    fun updateRateUsBottomSheetAppearance(cancelled: Boolean) {
        AnalyticsAdHelper.trackParameter("rateus_bottom_sheet_closed", "cancelled", cancelled.toString())
    }

    companion object {
        private val instance = AppearanceManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
