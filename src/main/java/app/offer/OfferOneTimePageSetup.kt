/*
 * Builds the one-time offer page for the given activity: a stored suffix picks the page and
 * feature-row layout variants, the activity's view fields are bound, and a features adapter is
 * attached. It then starts a loader for that adapter, wires the purchase and close buttons, and
 * collects eight view-model flows, each into its own state collector.
 */
package app.offer

import android.graphics.Paint
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.adapters.OneTimeFeaturesAdapter
import app.settings.AppPreferenceRepository
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.CoroutineScope

object OfferOneTimePageSetup {
    suspend fun setup(offerOneTimePageActivity: OfferOneTimePageActivity) {
        // Optional suffix that selects a layout variant
        val conf = AppPreferenceRepository.instance!!.getOneTimeLayoutId()
        // An empty suffix selects the base layout; any other value appends "_<suffix>", so "dark"
        // resolves to "zendavia_activity_offer_one_time_page_dark".
        val layoutName = if (conf.isEmpty()) {
            "zendavia_activity_offer_one_time_page"
        } else {
            "zendavia_activity_offer_one_time_page_$conf"
        }

        // Names are resolved at run time, so each suffix needs a matching layout resource in the
        // app package; getIdentifier returns 0 when none exists.
        val layoutId = offerOneTimePageActivity.resources.getIdentifier(layoutName, "layout", offerOneTimePageActivity.packageName)

        offerOneTimePageActivity.setContentView(layoutId)

        // Binding must follow setContentView, since findViewById searches the layout just set;
        // each variant layout has to declare every one of these ids.
        offerOneTimePageActivity.offerOneTimePageSwipeToRefresh = offerOneTimePageActivity.findViewById(R.id.offerOneTimePageSwipeToRefresh)
        offerOneTimePageActivity.offerOneTimePageCloseBtn = offerOneTimePageActivity.findViewById(R.id.offerOneTimePageCloseBtn)
        offerOneTimePageActivity.offerOneTimePagePurchaseBtn = offerOneTimePageActivity.findViewById(R.id.offerOneTimePagePurchaseBtn)
        offerOneTimePageActivity.offerOneTimePageProgressBar = offerOneTimePageActivity.findViewById(R.id.offerOneTimePageProgressBar)
        val offerOneTimePageFreeTextView: TextView = offerOneTimePageActivity.findViewById(R.id.offerOneTimePageFreeTextView)
        offerOneTimePageActivity.offerOneTimePageTitleText = offerOneTimePageActivity.findViewById(R.id.offerOneTimePageTitleText)
        offerOneTimePageActivity.offerOneTimePagePurchaseAmountText = offerOneTimePageActivity.findViewById(R.id.offerOneTimePagePurchaseAmountText)
        offerOneTimePageActivity.offerOneTimePageDescriptionText = offerOneTimePageActivity.findViewById(R.id.offerOneTimePageDescriptionText)
        offerOneTimePageActivity.offerOneTimePageFeaturesList = offerOneTimePageActivity.findViewById(R.id.offerOneTimePageFeaturesList)


        // Pull-to-refresh is switched off, so the swipe gesture does nothing on this page.
        offerOneTimePageActivity.offerOneTimePageSwipeToRefresh.isEnabled = false
        // OR-ing adds strike-through while keeping the flags already set, so the amount is shown
        // crossed out.
        offerOneTimePageActivity.offerOneTimePagePurchaseAmountText.paintFlags =
            offerOneTimePageActivity.offerOneTimePagePurchaseAmountText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // The same suffix rule as the page layout keeps the rows in step with it, so "dark" gives
        // "zendavia_item_one_time_feature_dark".
        val oneTimeLayoutName = if (conf.isEmpty()) {
            "zendavia_item_one_time_feature"
        } else {
            "zendavia_item_one_time_feature_$conf"
        }

        val featureItemLayout = offerOneTimePageActivity.resources.getIdentifier(oneTimeLayoutName, "layout", offerOneTimePageActivity.packageName)

        val oneTimePageFeaturesAdapter = OneTimeFeaturesAdapter(featureItemLayout)
        offerOneTimePageActivity.offerOneTimePageFeaturesList.adapter = oneTimePageFeaturesAdapter

        // The loader receives the adapter it fills and runs once the lifecycle is at least
        // CREATED.
        offerOneTimePageActivity.lifecycleScope.launchWhenCreated(OneTimeOfferPageLoader(oneTimePageFeaturesAdapter, offerOneTimePageActivity, null) as suspend CoroutineScope.() -> Unit)


        // One listener class serves both buttons; index 0 marks the purchase button and 1 the
        // close button.
        offerOneTimePageActivity.offerOneTimePagePurchaseBtn.setOnClickListener(OneTimePageClickListener(offerOneTimePageActivity, 0))
        offerOneTimePageActivity.offerOneTimePageCloseBtn.setOnClickListener(OneTimePageClickListener(offerOneTimePageActivity, 1))

        // Each flow gets its own coroutine because collect only returns when its flow completes,
        // so collecting in one block would hold back the later flows; launchWhenStarted suspends
        // collection while the activity is below STARTED. The index 0 to 7 tells the shared
        // collector class which flow it receives, following the order of these blocks.
        offerOneTimePageActivity.lifecycleScope.launchWhenStarted {
            offerOneTimePageActivity.viewModel.productsFlow.collect(OneTimePageStateCollector(offerOneTimePageActivity, 0))
        }

        offerOneTimePageActivity.lifecycleScope.launchWhenStarted {
            offerOneTimePageActivity.viewModel.subscriptionsFlow.collect(OneTimePageStateCollector(offerOneTimePageActivity, 1))
        }

        offerOneTimePageActivity.lifecycleScope.launchWhenStarted {
            offerOneTimePageActivity.viewModel.purchasesFlow.collect(OneTimePageStateCollector(offerOneTimePageActivity, 2))
        }

        offerOneTimePageActivity.lifecycleScope.launchWhenStarted {
            offerOneTimePageActivity.viewModel.restoreFlow.collect(OneTimePageStateCollector(offerOneTimePageActivity, 3))
        }

        offerOneTimePageActivity.lifecycleScope.launchWhenStarted {
            offerOneTimePageActivity.viewModel.purchasePendingFlow.collect(OneTimePageStateCollector(offerOneTimePageActivity, 4))
        }

        offerOneTimePageActivity.lifecycleScope.launchWhenStarted {
            offerOneTimePageActivity.viewModel.canPurchase.collect(OneTimePageStateCollector(offerOneTimePageActivity, 5))
        }

        offerOneTimePageActivity.lifecycleScope.launchWhenStarted {
            offerOneTimePageActivity.viewModel.retryFlow.collect(OneTimePageStateCollector(offerOneTimePageActivity, 6))
        }

        offerOneTimePageActivity.lifecycleScope.launchWhenStarted {
            offerOneTimePageActivity.viewModel.pendingPurchaseFlow.collect(OneTimePageStateCollector(offerOneTimePageActivity, 7))
        }

    }
}
