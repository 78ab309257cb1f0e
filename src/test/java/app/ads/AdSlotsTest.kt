/*
 * Robolectric tests of the ad slots on the main and settings screens, the native preload, consent
 * and initialisation, premium suppression and the interstitial cycle. Each test starts with a free
 * user and tracking off. Afterwards the load failure and the banner unit are cleared, and pending
 * DataStore updates are let finish. Most checks poll with StoreSupport.await while idling the main
 * looper, because the ad manager's coroutines finish their work asynchronously.
 */
package app.ads

import admanager.AdManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.billing.StoreSupport
import app.interstitial.CoreSdk
import com.galrilix.smart.gpslocation.share.compass.MainDGActivity
import com.galrilix.smart.gpslocation.share.compass.R
import com.galrilix.smart.gpslocation.share.compass.SettingsDGActivity
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.UserMessagingPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertSame
import app.settings.AppPreferenceRepository
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.data.models.LoadFailed
import com.zendavia.jedy_core_sdk.data.models.LoadIdle
import com.zendavia.jedy_core_sdk.data.models.LoadSuccess
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import android.view.View
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.zendavia.jedy_core_sdk.data.models.Loaded

@RunWith(RobolectricTestRunner::class)
class AdSlotsTest {
    @Before
    fun freeUser() {
        // Resets the store and waits until the subscription reads NOT_PURCHASED, so no test starts
        // premium because of an earlier one.
        StoreSupport.freeUser()
        // Each test's app has a new ad manager, which consent and initialisation prepare on the
        // first screen as in a new process.
        CoreSdk.isTrackingEnabled = false
    }

    @After
    fun fill() {
        // The failure code and the banner unit are held by static or singleton objects, so a test
        // that changes them would otherwise affect the tests after it.
        MobileAds.failLoadsWith(null)
        config.setRemoteString(ConfigKey.AD_UNIT_BANNER.key, null)
        // Runs last, so the DataStore writes this test started finish while this test's main
        // looper can still run them.
        StoreSupport.settle()
    }

    /**
     * Robolectric's main looper runs posted work only when idled, so every wait below idles it for
     * main-thread callbacks to happen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun slot(activity: android.app.Activity, id: Int): ViewGroup = activity.findViewById<FrameLayout>(id)

    /**
     * Reads the text of the first child of an ad view, which is "Ad" for the ads these tests load.
     */
    private fun text(view: android.view.View): String = ((view as ViewGroup).getChildAt(0) as TextView).text.toString()

    private val config get() = AppPreferenceRepository.instance!!.configSource

    @Test
    fun theMainScreenShowsAFilledBannerOfTheConfiguredUnit() {
        // The slot names no unit of its own, so it takes the configured banner unit.
        config.setRemoteString(ConfigKey.AD_UNIT_BANNER.key, "banner-unit")
        val main = Robolectric.buildActivity(MainDGActivity::class.java).setup().get()
        // The banner is attached only after asynchronous consent, initialisation and loading, so
        // this polls for up to 10 s, idling each round.
        StoreSupport.await { idle(); slot(main, R.id.adView1).getChildAt(0) is AdView }
        assertEquals("Ad", text(slot(main, R.id.adView1).getChildAt(0)))
        assertEquals("banner-unit", (slot(main, R.id.adView1).getChildAt(0) as AdView).adUnitId)
        // A refresh reports a second load to the same listener, and the banner stays.
        (slot(main, R.id.adView1).getChildAt(0) as AdView).loadAd(AdRequest.Builder().build())
        idle()
        assertEquals("Ad", text(slot(main, R.id.adView1).getChildAt(0)))
    }

    @Test
    fun theNativePreloadFollowsItsIntervalSettingAndKeepsTheAdItHas() {
        val manager = AdManager.manager!!
        val scope = ProcessLifecycleOwner.get().lifecycleScope
        // An interval of -1 turns the preload off.
        config.setRemoteString(ConfigKey.NATIVE_REFRESH_INTERVAL.key, "-1")
        runBlocking { manager.scheduleNativeLoad(scope) }
        // The sleep leaves a scheduled load time to start, and the flow still being LoadIdle shows
        // that none did.
        Thread.sleep(200)
        assertEquals(LoadIdle, manager.nativeAdFlow.value)

        // A null interval restores the default. Building the main screen lets consent and
        // initialisation run, so the next load can succeed.
        config.setRemoteString(ConfigKey.NATIVE_REFRESH_INTERVAL.key, null)
        Robolectric.buildActivity(MainDGActivity::class.java).setup()
        runBlocking { manager.scheduleNativeLoad(scope) }
        StoreSupport.await { idle(); manager.nativeAdFlow.value is LoadSuccess }
        val ad = (manager.nativeAdFlow.value as LoadSuccess).data
        // A third schedule while an ad is already held. After the ten rounds of 20 ms that follow,
        // assertSame shows the held ad object was kept, not replaced.
        runBlocking { manager.scheduleNativeLoad(scope) }
        for (i in 0 until 10) { idle(); Thread.sleep(20) }
        assertSame(ad, (manager.nativeAdFlow.value as LoadSuccess).data)
    }

    @Test
    fun settingsFillsTheBannerAndTheNativeSlot() {
        val settings = Robolectric.buildActivity(SettingsDGActivity::class.java).setup().get()
        StoreSupport.await { idle(); slot(settings, R.id.adView1).getChildAt(0) is AdView && slot(settings, R.id.fl_adplaceholder).getChildAt(0) is TemplateView }
        assertTrue(text(slot(settings, R.id.fl_adplaceholder).getChildAt(0)).startsWith("Ad"))
    }

    @Test
    fun aFailingLoadEmptiesTheSlot() {
        MobileAds.failLoadsWith(3)
        val main = Robolectric.buildActivity(MainDGActivity::class.java).setup().get()
        // There is no event to wait for on an empty slot, so this turns the looper 20 times 20 ms,
        // about 400 ms, then checks the failed banner left no child.
        for (i in 0 until 20) { idle(); Thread.sleep(20) }
        assertEquals(0, slot(main, R.id.adView1).childCount)
        // The native preload fails too and says so, so a later start loads again.
        val manager = AdManager.manager!!
        runBlocking { manager.scheduleNativeLoad(ProcessLifecycleOwner.get().lifecycleScope) }
        StoreSupport.await { idle(); manager.nativeAdFlow.value is LoadFailed }
    }

    @Test
    fun twoStartsAskForConsentOnceAndInitialiseOnce() {
        // The process-wide state of a new process: nothing prepared yet.
        CoreSdk.isTrackingEnabled = false
        // Together with the tracking flag, this makes the next screen run consent and
        // initialisation again.
        AdManager.manager!!.isInitialized = false
        // Both counters add up across tests, so they are read first and compared with their value
        // plus one.
        val requests = UserMessagingPlatform.consentRequests
        val initializations = MobileAds.initializations
        // The finally block turns the consent requirement off again even if the await fails, so
        // later tests are not asked for consent.
        UserMessagingPlatform.requireConsent(true)
        try {
            Robolectric.buildActivity(MainDGActivity::class.java).setup()
            StoreSupport.await { idle(); CoreSdk.isTrackingEnabled }
            // The second screen starts only after tracking is on, so it finds consent and
            // initialisation done and must trigger neither again.
            Robolectric.buildActivity(SettingsDGActivity::class.java).setup()
            idle()
        } finally {
            UserMessagingPlatform.requireConsent(false)
        }
        assertEquals(requests + 1, UserMessagingPlatform.consentRequests)
        assertEquals(initializations + 1, MobileAds.initializations)
    }

    @Test
    fun aPremiumUserSeesNoBannerAndNothingIsPreloaded() {
        // The observer count is taken before the purchase, so the later drop shows that the ad
        // manager removed its own observer.
        val observers = (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount
        StoreSupport.buy()
        val main = Robolectric.buildActivity(MainDGActivity::class.java).setup().get()
        StoreSupport.await { idle(); slot(main, R.id.adView1).visibility == View.GONE }
        assertEquals(0, slot(main, R.id.adView1).childCount)
        // The ad manager no longer observes the app's lifecycle, so it preloads nothing.
        StoreSupport.await { idle(); (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount < observers }
        // The purchase is undone here because the After step does not reset the store.
        StoreSupport.freeUser()
    }

    @Test
    fun anInterstitialLoadsShowsRecordsItsValueAndLoadsTheNext() {
        val main = Robolectric.buildActivity(MainDGActivity::class.java).setup().get()
        val manager = AdManager.manager!!
        StoreSupport.await { idle(); manager.interstitialState.value is Loaded }
        // Keeping the first ad lets the next wait tell a newly loaded interstitial apart by
        // identity.
        val first = (manager.interstitialState.value as Loaded).ad
        // Clearing the log first means the revenue check sees only the event from this show.
        ShadowLog.clear()

        assertTrue(AdManager.showInterstitial(main))
        // Shown, its paid value is recorded (10000 micros of USD), and on dismissal a new one loads.
        StoreSupport.await { idle(); (manager.interstitialState.value as? Loaded)?.ad.let { it != null && it !== first } }
        // 10000 micros divided by 1,000,000 gives the logged revenue=0.01.
        StoreSupport.await { ShadowLog.getLogsForTag("AnalyticsManager").any { "ad_revenue" in it.msg && "revenue=0.01" in it.msg } }
    }
}
