package app.offer

import app.interstitial.InterstitialController
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity

object RefreshPurchasesJob {
    suspend fun refresh(offerOneTimePageActivity: OfferOneTimePageActivity) {
        // Opening the page resets the interstitial counter, so ad counting starts again from zero.
        InterstitialController.getInstance(offerOneTimePageActivity).resetCounter()
    }
}
