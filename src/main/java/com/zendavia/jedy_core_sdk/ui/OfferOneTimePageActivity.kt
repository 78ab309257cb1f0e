/*
 * Hosts the one-time purchase offer screen. Once the activity is created, OfferOneTimePageSetup
 * receives the whole activity a single time. The public lateinit view fields get no value in this
 * class. A second coroutine reruns RefreshPurchasesJob.refresh each time the activity reaches
 * STARTED. openMainScreen marks a purchase as pending in InAppPurchaseViewModel and asks
 * SdkManager to open the main activity.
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
import app.offer.OfferOneTimePageSetup
import app.offer.RefreshPurchasesJob
import app.offer.InAppPurchaseViewModel

class OfferOneTimePageActivity : AppCompatActivity() {

    val viewModel: InAppPurchaseViewModel by viewModels()
    /**
     * No value is assigned in this class; reading this field before another class sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var offerOneTimePageCloseBtn: ImageButton
    lateinit var offerOneTimePageSwipeToRefresh: SwipeRefreshLayout
    lateinit var offerOneTimePagePurchaseBtn: Button
    lateinit var offerOneTimePageProgressBar: ProgressBar
    lateinit var offerOneTimePageTitleText: TextView
    lateinit var offerOneTimePagePurchaseAmountText: TextView
    lateinit var offerOneTimePageDescriptionText: TextView
    lateinit var offerOneTimePageFeaturesList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup runs once, after the lifecycle reaches CREATED. The empty repeatOnLifecycle that
        // follows only keeps this coroutine suspended until the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            OfferOneTimePageSetup.setup(this@OfferOneTimePageActivity)
            repeatOnLifecycle(Lifecycle.State.STARTED) {

            }
        }
        // Each return to STARTED restarts the refresh; falling below STARTED cancels a refresh
        // that is still running.
        lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                RefreshPurchasesJob.refresh(this@OfferOneTimePageActivity)

            }
        }

    }

    fun openMainScreen() {
        // The flag is set before the hand-off and is not reset in this class.
        viewModel.purchasePending.value = true
        SdkManager.getInstance(this).run {
            // The splash flag defaults to false when the extra is absent; the third argument is
            // always false here.
            launchMainActivity(
                this@OfferOneTimePageActivity,
                intent.getBooleanExtra(FROM_SPLASH_SCREEN_KEY, false),
                false,
            )
        }

    }

    companion object {
        /**
         * Each key is the fully qualified class name plus a suffix, e.g.
         * com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity.ARG_FROM_SPLASH_SCREEN.
         */
        val FROM_SPLASH_SCREEN_KEY = OfferOneTimePageActivity::class.java.name + ".ARG_FROM_SPLASH_SCREEN"
        val ARG_FINISH_ON_CLOSE = OfferOneTimePageActivity::class.java.name + ".ARG_FINISH_ON_CLOSE"
    }

}
