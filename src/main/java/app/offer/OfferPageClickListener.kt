package app.offer

import android.view.View
import app.billing.InAppPurchaseManager
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.SuccessState
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity

/** The offer page's buttons: 0 buys the product, 1 tries the limited version, 2 closes. */
class OfferPageClickListener(private val activity: OfferPageActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Does nothing until purchaseHistory holds a success with data; that data is cast to
            // SkuDetails.
            0 -> (activity.viewModel.purchaseHistory.value as? SuccessState)?.data?.let {
                InAppPurchaseManager.launchPurchaseFlow(activity, it as SkuDetails)
            }
            // Goes home without buying.
            1 -> activity.openMainScreen()
            // Opened over a screen that stays, the page returns to it; otherwise it goes home.
            else -> if (activity.intent.getBooleanExtra(OfferPageActivity.ARG_FINISH_ON_CLOSE, false)) {
                activity.openMainScreen()
            } else {
                activity.finish()
            }
        }
    }
}
