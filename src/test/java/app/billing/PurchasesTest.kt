/*
 * Robolectric tests of InAppPurchaseManager against a store the tests fill through StoreSupport.
 * They cover acknowledging and recording a bought subscription and its effect on ads, the ranking
 * of purchase states, which SKU type a product is requested as, and a failed setup and a dropped
 * connection. Each test starts and ends with a free user. After also clears every remote config
 * key, because the config source outlives a test.
 */
package app.billing

import android.os.Looper
import android.view.View
import app.interstitial.InterstitialController
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.Store
import com.galrilix.smart.gpslocation.share.compass.MainDGActivity
import com.galrilix.smart.gpslocation.share.compass.R
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.data.models.ErrorResult
import com.zendavia.jedy_core_sdk.data.models.SuccessState
import app.settings.AppPreferenceRepository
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
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PurchasesTest {
    /**
     * A getter, so each use reads the current manager singleton.
     */
    private val manager get() = StoreSupport.manager

    @Before
    fun freeUser() = StoreSupport.freeUser()

    @After
    fun noPurchases() {
        ConfigKey.values().forEach { AppPreferenceRepository.instance!!.configSource.setRemoteString(it.key, null) }
        StoreSupport.freeUser()
    }

    /**
     * Revenue events are found as AnalyticsManager log lines containing in_app_purchase, and the
     * tests check their text.
     */
    private fun revenueLogged(): List<String> =
        ShadowLog.getLogsForTag("AnalyticsManager").map { it.msg }.filter { it.contains("in_app_purchase") }

    @Test
    fun aDeliveredPurchaseIsAcknowledgedRecordedAndMakesTheUserPremium() {
        val main = Robolectric.buildActivity(MainDGActivity::class.java).setup().get()
        assertFalse(InterstitialController.isPurchased())
        assertEquals(View.VISIBLE, main.adImageView.visibility)

        // 4_990_000 micros is 4.99 USD, the revenue the log must show. The delivered purchase is
        // unacknowledged by default, so the manager acknowledges it exactly once.
        StoreSupport.buy(4_990_000L)
        assertEquals(1, Store.acknowledged)
        StoreSupport.await { revenueLogged().isNotEmpty() }
        assertTrue(revenueLogged()[0], revenueLogged()[0].contains("revenue=4.99"))
        assertTrue(InterstitialController.isPurchased())

        // The ad views are hidden by main-thread work, so the looper is idled inside the poll.
        StoreSupport.await {
            shadowOf(Looper.getMainLooper()).idle()
            main.adImageView.visibility == View.GONE
        }
        assertEquals(View.GONE, main.findViewById<View>(R.id.adView1)!!.visibility)
        assertFalse(main.navigationMenu.findItem(R.id.menu_item_remove_adds).isVisible)
    }

    @Test
    fun acknowledgedPurchaseIsNotAcknowledgedAgainAndATrialEarnsNothing() {
        // A product with a three-day free trial, delivered already acknowledged. The acknowledged
        // count stays 0, and the purchase is recorded with revenue 0.0.
        Store.addProduct(StoreSupport.product("compass_premium_trial", BillingClient.SkuType.SUBS, 4_990_000L, "P3D"))
        Store.deliverPurchase(StoreSupport.purchase("compass_premium_trial", "token-2", acknowledged = true))
        StoreSupport.awaitSubscription(PurchaseState.PURCHASED)
        assertEquals(0, Store.acknowledged)
        StoreSupport.await { revenueLogged().isNotEmpty() }
        assertTrue(revenueLogged()[0], revenueLogged()[0].contains("revenue=0.0"))
    }

    @Test
    fun purchasedOutranksPendingWhichOutranksNone() {
        // Pending first; once a purchased item joins it and the state is collected again,
        // PURCHASED wins while the pending one is still present.
        Store.deliverPurchase(StoreSupport.purchase("compass_premium_onetime", "pending", purchaseState = 4))
        StoreSupport.awaitSubscription(PurchaseState.PENDING)
        Store.deliverPurchase(StoreSupport.purchase("compass_premium_full_price", "bought", acknowledged = true))
        manager.collectSubsState()
        StoreSupport.awaitSubscription(PurchaseState.PURCHASED)
    }

    @Test
    fun theSkuTypeFollowsTheProductName() {
        val repository = AppPreferenceRepository.instance!!
        Store.addProduct(StoreSupport.product("compass_premium_monthly", BillingClient.SkuType.SUBS, 4_990_000L))
        Store.addProduct(StoreSupport.product("lifetime_onetime", BillingClient.SkuType.INAPP, 9_990_000L))
        // With no default SKU configured, the manager requests compass_premium_monthly, and the
        // wait checks the SkuDetails that arrive for it.
        manager.collectProductState(false)
        StoreSupport.await { (manager.inAppState.value as? SuccessState)?.data.let { it is com.android.billingclient.api.SkuDetails && it.sku == "compass_premium_monthly" } }

        // A default product named as one-time is asked for as an in-app product.
        repository.configSource.setRemoteString(ConfigKey.DEFAULT_SKU.key, "lifetime_onetime")
        manager.collectProductState(false)
        StoreSupport.await { (manager.inAppState.value as? SuccessState)?.data.let { it is com.android.billingclient.api.SkuDetails && it.sku == "lifetime_onetime" } }

        // An unknown product ends in a failure.
        repository.configSource.setRemoteString(ConfigKey.DEFAULT_SKU.key, "missing_product")
        manager.collectProductState(false)
        // No product of that name is listed in the store, so the product state ends as
        // ErrorResult.
        StoreSupport.await { manager.inAppState.value is ErrorResult }
    }

    @Test
    fun aFailedSetupLeavesTheUserFreeAndADroppedConnectionReconnects() {
        // The next setup fails with USER_CANCELED. Ending and restarting the connection with the
        // manager as listener forces that setup, which leaves the subscription an ErrorResult and
        // the user free.
        Store.failSetup(BillingClient.BillingResponseCode.USER_CANCELED)
        manager.billingClient.endConnection()
        manager.billingClient.startConnection(manager)
        StoreSupport.await { manager.subsState.value is ErrorResult }
        assertFalse(InterstitialController.isPurchased())

        // After the reset the setup succeeds, and the empty store yields NOT_PURCHASED.
        Store.reset()
        manager.billingClient.startConnection(manager)
        StoreSupport.awaitSubscription(PurchaseState.NOT_PURCHASED)
        // isReady turns false at once, and polling until it is true again shows the manager
        // reconnects by itself.
        Store.dropConnection()
        assertFalse(manager.billingClient.isReady)
        StoreSupport.await { manager.billingClient.isReady }
    }
}
