package app.offer

import android.view.View
import app.billing.PurchaseState
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.SuccessState
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows one of the one-time page's states: 0 the subscription (a purchase goes home), 1 the
 * one-time product (its price on the buy button), 2 the default product (not this page's), 3 the
 * full-price product (struck through), 4 a pending purchase, 5 whether it can be bought, 6 the
 * time left, 7 the end of the offer (the page goes home).
 */
class OneTimePageStateCollector(private val activity: OfferOneTimePageActivity, private val kind: Int) : FlowCollector<Any?> {
    /**
     * Null unless the value is a success whose data is SkuDetails; the callers then skip their
     * update.
     */
    private fun details(value: Any?) = (value as? SuccessState)?.data as? SkuDetails

    override suspend fun emit(value: Any?) {
        // Kinds above 6 take the last branch: any non-null value ends the offer and goes home.
        when (kind) {
            0 -> if (value is SuccessState && value.data == PurchaseState.PURCHASED) activity.openMainScreen()
            1 -> details(value)?.let {
                activity.offerOneTimePagePurchaseBtn.text = it.price
                // The cast holds because details is non-null only for a SuccessState.
                AnalyticsEventCollector.oneTimeOfferPageShown.emit(value as SuccessState)
            }
            // The default product's state is collected but ignored on this page.
            2 -> Unit
            3 -> details(value)?.let { activity.offerOneTimePagePurchaseAmountText.text = it.price }
            4 -> activity.offerOneTimePageProgressBar.visibility = if (value == true) View.VISIBLE else View.GONE
            5 -> activity.offerOneTimePagePurchaseBtn.isEnabled = value == true && details(activity.viewModel.subscriptionsFlow.value) != null
            // Expects a non-null String; any other value makes the cast throw.
            6 -> activity.offerOneTimePageDescriptionText.text = value as String
            else -> if (value != null) activity.openMainScreen()
        }
    }
}
