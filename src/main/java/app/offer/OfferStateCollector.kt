package app.offer

import android.view.View
import app.billing.PurchaseState
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.SuccessState
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows one of the offer page's states: 0 the subscription (a purchase goes home), 1 the product
 * (its price), 2 loading, 3 whether the offer can be bought.
 */
class OfferStateCollector(private val activity: OfferPageActivity, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Kinds above 2 all take the last branch: the button is enabled only when value is true
        // and product details have loaded.
        when (kind) {
            0 -> if (value is SuccessState && value.data == PurchaseState.PURCHASED) activity.openMainScreen()
            1 -> if (value is SuccessState && value.data is SkuDetails) {
                activity.priceView.text = (value.data as SkuDetails).price
                // Reported only once the details arrive, so the page view is logged after its
                // price is shown.
                AnalyticsEventCollector.offerPageShown.emit(value)
            }
            // Only a Boolean true shows the spinner; false, null or any other value hides it.
            2 -> activity.offerPageProgress.visibility = if (value == true) View.VISIBLE else View.GONE
            else -> activity.offerPagePurchaseBtn.isEnabled = value == true &&
                (activity.viewModel.purchaseHistory.value as? SuccessState)?.data is SkuDetails
        }
    }
}
