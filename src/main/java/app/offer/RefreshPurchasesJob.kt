package app.offer

import app.interstitial.ManagerProvider
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity

object RefreshPurchasesJob {
    suspend fun refresh(offerOneTimePageActivity: OfferOneTimePageActivity) {
        // Opening the page resets the app-open counter, so ad counting starts again from zero.
        ManagerProvider.getManager(offerOneTimePageActivity).repository.resetAppOpenCount()
    }
}
