/*
 * Builds the offer page inside the activity: it inflates a layout chosen by a configured id,
 * stores view references on the activity, and then starts lifecycle-scoped coroutines for link
 * text, loading and state collection. The same layout id suffix picks both the page layout and the
 * feature item layout, so the two must exist as a matching pair. setContentView must run before
 * the findViewById calls. The view fields must be assigned before the coroutines and click
 * listeners that read them. Each of the four view-model flows is collected through its own
 * OfferStateCollector with a distinct index.
 */
package app.offer

import android.util.TypedValue
import androidx.lifecycle.lifecycleScope
import app.features.OfferFeatureAdapter
import app.settings.SettingsProvider
import app.spans.ClickableTextHelper
import com.zendavia.jedy_core_sdk.R
import com.zendavia.jedy_core_sdk.data.models.ClickableLink
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OfferPageInitializer(private val activity: OfferPageActivity) {
    suspend fun initialize() {
        val settings = SettingsProvider.getInstance()
        val layoutId = settings.getOfferPageLayoutId()
        // An empty layout id selects the default layout; otherwise the id is used as a suffix,
        // e.g. "x" gives zendavia_activity_offer_page_x.
        val layoutName = if (layoutId.isEmpty()) "zendavia_activity_offer_page" else "zendavia_activity_offer_page_$layoutId"
        // getIdentifier looks the layout up by name at runtime, so a resource with exactly that
        // name must exist in the app's package; an unknown name yields 0.
        activity.setContentView(activity.resources.getIdentifier(layoutName, "layout", activity.packageName))

        val tv = TypedValue()
        // The attribute is resolved with references followed, and its data is written straight to
        // the status bar color, so the attribute must resolve to a color value.
        activity.theme.resolveAttribute(2130968900, tv, true)
        activity.window.statusBarColor = tv.data

        // These lookups only work after setContentView, because findViewById searches the layout
        // that was just set.
        activity.offerPageSwipeToRefresh = activity.findViewById(R.id.zendavia_offer_page_swipe_to_refresh)
        activity.offerPageCloseBtn = activity.findViewById(R.id.zendavia_offer_page_close_btn)
        activity.offerPagePurchaseBtn = activity.findViewById(R.id.zendavia_offer_page_purchase_btn)
        activity.offerPageProgress = activity.findViewById(R.id.zendavia_offer_page_progress_bar)
        activity.offerPageTryLimitedVersionBtn = activity.findViewById(R.id.zendavia_offer_page_try_limited_version_btn)
        activity.offerPageTermsPrivacyAgreeText = activity.findViewById(R.id.zendavia_offer_page_terms_privacy_agree_text_view)
        activity.offerPageTermsPrivacyLinkText = activity.findViewById(R.id.zendavia_offer_page_terms_privacy_link_text_view)
        activity.offerPageSubscriptionAutoRenewText = activity.findViewById(R.id.zendavia_offer_page_subscription_auto_renew_text)
        activity.offerPageFeaturesList = activity.findViewById(R.id.zendavia_offer_page_features_list)
        activity.priceView = activity.findViewById(R.id.zendavia_offer_page_price_text)

        // The privacy link uses the privacy policy URL read from the cached config, and its label
        // comes from a string resource.
        activity.lifecycleScope.launchWhenCreated {
            val tv2 = activity.offerPageTermsPrivacyAgreeText
            val agreeText = activity.getString(R.string.offer_terms_privacy_agree)
            val links = arrayOf(ClickableLink(activity.getString(R.string.offer_privacy_policy), SettingsProvider.getInstance().cache.getProperty(ConfigKey.PRIVACY_POLICY_URL)))
            ClickableTextHelper.linkifyTexts(tv2, agreeText, *links)
        }

        activity.lifecycleScope.launchWhenCreated {
            val tv2 = activity.offerPageSubscriptionAutoRenewText
            val text = activity.getString(R.string.offer_auto_renew)
            val link = ClickableLink(activity.getString(R.string.offer_play_subscriptions), "https://support.google.com/googleplay/answer/7018481")
            ClickableTextHelper.linkifyTexts(tv2, text, link)
        }

        // Only the refresh gesture is turned off; the view stays in the layout.
        activity.offerPageSwipeToRefresh.isEnabled = false

        activity.lifecycleScope.launch { LifecycleCollectJob(activity).run() }

        // The item layout follows the same suffix rule, e.g. "x" gives
        // zendavia_item_offer_feature_x.
        val featureName = if (layoutId.isEmpty()) "zendavia_item_offer_feature" else "zendavia_item_offer_feature_$layoutId"
        val itemLayout = activity.resources.getIdentifier(featureName, "layout", activity.packageName)
        val adapter = OfferFeatureAdapter(itemLayout)
        activity.offerPageFeaturesList.adapter = adapter

        // The loader receives the same adapter that was just attached to the list, so the data it
        // loads can reach that list.
        activity.lifecycleScope.launchWhenCreated(OfferPageLoader(adapter, activity, null) as suspend CoroutineScope.() -> Unit)

        // All three buttons share one listener class and are told apart only by the index 0, 1 or
        // 2.
        activity.offerPagePurchaseBtn.setOnClickListener(OfferPageClickListener(activity, 0))
        activity.offerPageTryLimitedVersionBtn.setOnClickListener(OfferPageClickListener(activity, 1))
        activity.offerPageCloseBtn.setOnClickListener(OfferPageClickListener(activity, 2))

        // launchWhenStarted suspends collection while the activity is below STARTED, so state
        // updates are not handled while it is stopped.
        activity.lifecycleScope.launchWhenStarted { activity.viewModel.offers.collect(OfferStateCollector(activity, 0)) }
        activity.lifecycleScope.launchWhenStarted { activity.viewModel.purchaseHistory.collect(OfferStateCollector(activity, 1)) }
        activity.lifecycleScope.launchWhenStarted { activity.viewModel.loadingState.collect(OfferStateCollector(activity, 2)) }
        activity.lifecycleScope.launchWhenStarted { activity.viewModel.canShowOffer.collect(OfferStateCollector(activity, 3)) }
    }
}
