package appearance

import app.interstitial.AnalyticsAdHelper
import app.settings.AppPreferenceRepository
import com.zendavia.jedy_core_sdk.data.models.Sentiment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Records how the rate-us prompts were closed. A cancelled prompt stores the user's sentiment as
 * negative, so no rating prompt is offered again.
 */
class AppearanceManager private constructor() {

    fun updateRateUsDialogAppearance(cancelled: Boolean) {
        // Tracked for both ways of closing and before any save starts; only a cancel touches the
        // sentiment.
        AnalyticsAdHelper.trackParameter("rateus_dialog_closed", "cancelled", cancelled.toString())
        if (cancelled) recordCancel()
    }

    fun updateRateUsBottomSheetAppearance(cancelled: Boolean) {
        AnalyticsAdHelper.trackParameter("rateus_bottom_sheet_closed", "cancelled", cancelled.toString())
        if (cancelled) recordCancel()
    }

    // Not on the caller's thread: a DataStore update blocked on the main thread would wait for
    // one that needs it.
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun recordCancel() = GlobalScope.launch(Dispatchers.IO) {
        // With no repository instance yet, the close is still tracked but no sentiment is saved.
        AppPreferenceRepository.instance?.savePreferences(Sentiment.NEGATIVE)
    }

    companion object {
        /**
         * Created with the class; the private constructor keeps this the only instance.
         */
        private val instance = AppearanceManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
