/*
 * Hosts the subscription offer screen. Once the activity reaches CREATED, OfferPageInitializer is
 * built with this activity and its initialize step runs a single time. The public lateinit view
 * fields get no value in this class. openMainScreen turns on the loading flag of OfferViewModel
 * and asks SdkManager to open the main activity, forwarding two boolean extras from the launching
 * intent.
 */
package com.zendavia.jedy_core_sdk.ui

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.appcompat.app.AppCompatActivity
import core.SdkManager
import app.offer.OfferPageInitializer
import app.offer.OfferViewModel

class OfferPageActivity : AppCompatActivity() {

    val viewModel: OfferViewModel by viewModels()
    /**
     * No value is assigned in this class; reading this field before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var offerPageCloseBtn: ImageButton
    lateinit var offerPageSwipeToRefresh: SwipeRefreshLayout
    lateinit var offerPagePurchaseBtn: Button
    lateinit var offerPageProgress: ProgressBar
    lateinit var offerPageTermsPrivacyLinkText: TextView
    lateinit var offerPageTermsPrivacyAgreeText: TextView
    lateinit var priceView: TextView
    lateinit var offerPageSubscriptionAutoRenewText: TextView
    lateinit var offerPageFeaturesList: RecyclerView
    lateinit var offerPageTryLimitedVersionBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launchWhenCreated {
            // This runs inside the coroutine after CREATED is reached. The empty repeatOnLifecycle
            // that follows suspends until the activity is destroyed and does no work.
            OfferPageInitializer(this@OfferPageActivity).initialize()
            repeatOnLifecycle(Lifecycle.State.STARTED) {

            }

        }


    }

    fun openMainScreen() {
        // Loading is switched on before the hand-off and is not switched off again in this class.
        viewModel.loading.value = true
        SdkManager.getInstance(this).run {
            // Both extras default to false when absent. MANUAL_START_KEY is passed as
            // fromPushNotification, so an intent without it counts as not started from a push.
            launchMainActivity(
                context = this@OfferPageActivity,
                fromSplash = intent.getBooleanExtra(FROM_SPLASH_SCREEN_KEY, false),
                fromPushNotification = intent.getBooleanExtra(MANUAL_START_KEY, false),
            )
        }

    }

    companion object {
        /**
         * Keys are the fully qualified class name plus a suffix, e.g.
         * com.zendavia.jedy_core_sdk.ui.OfferPageActivity.ARG_FIRST_LAUNCH.
         */
        val FIRST_LAUNCH_KEY = OfferPageActivity::class.java.name + ".ARG_FIRST_LAUNCH"
        val MANUAL_START_KEY = OfferPageActivity::class.java.name + ".ARG_MANUAL_START"
        val FROM_SPLASH_SCREEN_KEY = OfferPageActivity::class.java.name + ".ARG_FROM_SPLASH_SCREEN"
        val ARG_FINISH_ON_CLOSE = OfferPageActivity::class.java.name + ".ARG_FINISH_ON_CLOSE"
        val ARG_CAN_DISMISS = OfferPageActivity::class.java.name + ".ARG_CAN_DISMISS"
        /**
         * The suffix here is .ARG_HIDE_CLOSE_BUTTON, not one matching the constant's name, so
         * callers must use this constant rather than a string built from its name.
         */
        val EXTRA_HIDE_CLOSE_BUTTON = OfferPageActivity::class.java.name + ".ARG_HIDE_CLOSE_BUTTON"
    }
}
