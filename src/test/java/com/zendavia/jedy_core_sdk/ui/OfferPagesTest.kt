/*
 * Exercises the paid-offer screens against a test billing store. Before each test, a free user and
 * three products are registered, the billing manager's three state flows are started, and the test
 * waits until all three report loaded. Each page is opened with an intent and polled, with the
 * main looper drained, until its price appears; buttons are then clicked and the next started
 * activity or the finishing flag is checked. A helper writes or clears the one-time offer's end
 * time, so the countdown page is tested both with and without one. After each test the remote
 * config override is cleared and the user is reset to free.
 */
package com.zendavia.jedy_core_sdk.ui

import android.content.Intent
import android.graphics.Paint
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.billing.StoreSupport
import app.settings.AppPreferenceRepository
import app.spans.ClickableUrlSpan
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.Store
import com.galrilix.smart.gpslocation.share.compass.MainDGActivity
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.zendaViaPreferences
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime

@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class OfferPagesTest {
    private val repository = AppPreferenceRepository.instance!!
    /**
     * A getter, so the manager is read from StoreSupport each time it is used.
     */
    private val manager get() = StoreSupport.manager

    @Before
    fun freeUserWithProducts() {
        StoreSupport.freeUser()
        // Prices are in millionths of the currency unit. 4_990_000 is shown as $4.99 on the offer
        // page below, and 1_990_000 and 9_990_000 give the one-time page's $1.99 and
        // struck-through $9.99.
        Store.addProduct(StoreSupport.product("compass_premium_monthly", BillingClient.SkuType.SUBS, 4_990_000L))
        Store.addProduct(StoreSupport.product("compass_premium_onetime", BillingClient.SkuType.INAPP, 1_990_000L))
        Store.addProduct(StoreSupport.product("compass_premium_full_price", BillingClient.SkuType.INAPP, 9_990_000L))
        // Collection is started for both values of the flag and for restores. The wait below holds
        // until all three states are loaded, so pages opened later find their prices.
        manager.collectProductState(false)
        manager.collectProductState(true)
        manager.collectRestoreState()
        StoreSupport.await { StoreSupport.loaded(manager.inAppState.value) && StoreSupport.loaded(manager.consumableState.value) && StoreSupport.loaded(manager.restoreState.value) }
    }

    @After
    fun free() {
        StoreSupport.settle()
        // A null value removes the override that the try-limited test sets, so later tests see the
        // default again.
        repository.configSource.setRemoteString(ConfigKey.ALWAYS_SHOW_TRY_LIMITED_VERSION_BUTTON.key, null)
        StoreSupport.freeUser()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(intent: Intent): OfferPageActivity {
        val page = Robolectric.buildActivity(OfferPageActivity::class.java, intent).setup().get()
        // The price text fills in only after product data reaches the page, so the looper is
        // drained on every poll until the text is non-empty.
        StoreSupport.await { idle(); page.priceView.text.isNotEmpty() }
        return page
    }

    /**
     * Null when the activity started nothing; the close test relies on that.
     */
    private fun started(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun theOfferPageShowsItsOfferAndAPurchaseGoesHome() {
        val main = Robolectric.buildActivity(MainDGActivity::class.java).setup().get()
        // Tapping the ad image on the main screen starts the offer page, and that started intent
        // is reused to build the page.
        main.adImageView.performClick()
        val page = open(shadowOf(main).nextStartedActivity)

        assertEquals(3, page.offerPageFeaturesList.adapter!!.itemCount)
        assertEquals("$4.99", page.priceView.text.toString())
        // The terms text must hold exactly one link span, and the span must cover the words of the
        // privacy label.
        val terms = page.offerPageTermsPrivacyAgreeText.text as Spanned
        val link = terms.getSpans(0, terms.length, ClickableUrlSpan::class.java).single()
        assertEquals("https://example.com/privacy", link.model.url)
        assertEquals("Privacy Policy", terms.subSequence(terms.getSpanStart(link), terms.getSpanEnd(link)).toString())
        assertTrue(page.offerPageSubscriptionAutoRenewText.text.toString().contains("Google Play subscriptions"))
        assertTrue(page.offerPagePurchaseBtn.isEnabled)

        // The store answers unpaid: the flow starts and the user stays free.
        page.offerPagePurchaseBtn.performClick()
        // The store records one launched purchase flow, and with no purchase delivered the page
        // stays open.
        assertEquals(1, Store.launchedFlows)
        assertFalse(page.isFinishing)

        // Delivering a purchase for the monthly product makes the page finish and start the main
        // screen.
        Store.deliverPurchase(StoreSupport.purchase("compass_premium_monthly", "offer-token"))
        StoreSupport.await { idle(); page.isFinishing }
        assertEquals(MainDGActivity::class.java.name, started(page))
    }

    @Test
    fun closeReturnsToTheScreenBeneathOrGoesHomeWhenThatScreenIsGone() {
        // With no extra, close only finishes and starts nothing, returning to the screen beneath.
        // ARG_FINISH_ON_CLOSE makes close start the main screen instead.
        val page = open(Intent())
        page.offerPageCloseBtn.performClick()
        assertTrue(page.isFinishing)
        assertEquals(null, started(page))

        val alone = open(Intent().putExtra(OfferPageActivity.ARG_FINISH_ON_CLOSE, true))
        alone.offerPageCloseBtn.performClick()
        assertEquals(MainDGActivity::class.java.name, started(alone))
    }

    @Test
    fun tryLimitedShowsInsteadOfCloseWhenAskedOrSetAndGoesHome() {
        val plain = open(Intent())
        assertEquals(View.GONE, plain.offerPageTryLimitedVersionBtn.visibility)
        assertEquals(View.VISIBLE, plain.offerPageCloseBtn.visibility)

        val asked = open(Intent().putExtra(OfferPageActivity.EXTRA_HIDE_CLOSE_BUTTON, true))
        assertEquals(View.GONE, asked.offerPageCloseBtn.visibility)
        assertEquals(View.VISIBLE, asked.offerPageTryLimitedVersionBtn.visibility)

        // The remote config value alone, with no intent extra, also swaps the close button for
        // try-limited.
        repository.configSource.setRemoteString(ConfigKey.ALWAYS_SHOW_TRY_LIMITED_VERSION_BUTTON.key, "true")
        val set = open(Intent())
        assertEquals(View.GONE, set.offerPageCloseBtn.visibility)
        set.offerPageTryLimitedVersionBtn.performClick()
        assertEquals(MainDGActivity::class.java.name, started(set))
    }

    private fun setEndTime(seconds: Long?) {
        val activity = Robolectric.buildActivity(MainDGActivity::class.java).setup().get()
        // The write runs in a lifecycle coroutine while the wait below drains the main looper.
        // Null clears the end time in the preferences; any other value sets the end that many
        // seconds from now.
        val job = activity.lifecycleScope.launch {
            if (seconds == null) {
                repository.appController.zendaViaPreferences.updateData { it.copy(offerOneTimeEndTime = null) }
            } else {
                repository.setNextOfferTime(LocalDateTime.now().plusSeconds(seconds))
            }
        }
        StoreSupport.await { idle(); job.isCompleted }
    }

    @Test
    fun theOneTimePageCountsDownAndEndsItsOffer() {
        setEndTime(3)
        val page = Robolectric.buildActivity(OfferOneTimePageActivity::class.java).setup().get()
        StoreSupport.await { idle(); page.offerOneTimePagePurchaseBtn.text == "$1.99" }
        assertEquals("$9.99", page.offerOneTimePagePurchaseAmountText.text.toString())
        // The flags are tested with a bitwise and, because other paint flags can be set alongside
        // strike-through.
        assertTrue(page.offerOneTimePagePurchaseAmountText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals(3, page.offerOneTimePageFeaturesList.adapter!!.itemCount)
        // With a three-second end, the countdown text starts with 00:0 once it ticks, and the page
        // is still open.
        StoreSupport.await { idle(); page.offerOneTimePageDescriptionText.text.startsWith("00:0") }
        assertFalse(page.isFinishing)

        // Four one-second steps move the clock past the three-second end. The page then finishes
        // and starts the main screen.
        for (second in 0 until 4) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StoreSupport.await { idle(); page.isFinishing }
        assertEquals(MainDGActivity::class.java.name, started(page))
    }

    @Test
    fun aOneTimePageWithoutAnEndTimeShowsNoCountdown() {
        setEndTime(null)
        val page = Robolectric.buildActivity(OfferOneTimePageActivity::class.java).setup().get()
        StoreSupport.await { idle(); page.offerOneTimePagePurchaseBtn.text == "$1.99" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // With no end time, the description stays empty even after two seconds, and close still
        // finishes the page.
        assertEquals("", page.offerOneTimePageDescriptionText.text.toString())
        page.offerOneTimePageCloseBtn.performClick()
        assertTrue(page.isFinishing)
    }
}
