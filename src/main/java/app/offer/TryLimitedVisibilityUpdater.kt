/*
 * Hides either the close button or the try-limited-version button on the offer page.
 */
package app.offer

import android.view.View
import app.settings.SettingsProvider
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity

class TryLimitedVisibilityUpdater(private val activity: OfferPageActivity) {
    suspend fun update() {
        val settings = SettingsProvider.getInstance()
        val alwaysShow = settings.isAlwaysShowTryLimitedVersionButton()
        // If the hide-close extra or the always-show setting is true, the close button is hidden;
        // otherwise the try-limited button is hidden.
        if (activity.intent.getBooleanExtra(OfferPageActivity.EXTRA_HIDE_CLOSE_BUTTON, false) || alwaysShow) {
            activity.offerPageCloseBtn.visibility = View.GONE
        } else {
            activity.offerPageTryLimitedVersionBtn.visibility = View.GONE
        }
    }
}
