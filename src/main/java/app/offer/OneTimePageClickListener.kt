/*
 * Handles the one-time offer page's buy and close buttons, chosen by the action code given at
 * construction.
 */
package app.offer

import android.view.View
import app.billing.InAppPurchaseManager
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.SuccessState
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity

/** The one-time offer page's buttons: 0 buys the one-time product, 1 closes. */
class OneTimePageClickListener(private val activity: OfferOneTimePageActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Buys only when the subscriptions flow holds a SuccessState with data; otherwise the
            // tap does nothing.
            0 -> (activity.viewModel.subscriptionsFlow.value as? SuccessState)?.data?.let {
                InAppPurchaseManager.launchPurchaseFlow(activity, it as SkuDetails)
            }
            else -> if (activity.intent.getBooleanExtra(OfferOneTimePageActivity.ARG_FINISH_ON_CLOSE, false)) {
                // With the finish-on-close extra set, the page opens the main screen instead of
                // just finishing.
                activity.openMainScreen()
            } else {
                activity.finish()
            }
        }
    }
}
