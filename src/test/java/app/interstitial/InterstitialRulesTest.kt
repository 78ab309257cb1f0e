/*
 * Checks the interstitial and screen-routing rules with a stub interstitial whose show only counts
 * calls. Stored preferences live in the shared repository's DataStore and remote values in its
 * config source, and both outlive a single test. So each test starts from a free user, a new main
 * activity and no last-shown time, and afterwards it clears the stub and the route mode. Coroutine
 * work runs in an activity's lifecycle scope and is waited for by idling the main looper, and
 * starts are read from the activity shadow's queue.
 */
package app.interstitial

import admanager.AdManager
import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.billing.StoreSupport
import app.settings.AppPreferenceRepository
import com.galrilix.smart.gpslocation.share.compass.MainDGActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.zendaViaPreferences
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Assert.assertSame
import org.robolectric.shadows.ShadowLog
import org.junit.Test
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime

@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class InterstitialRulesTest {
    private val repository = AppPreferenceRepository.instance!!
    private lateinit var main: MainDGActivity
    /**
     * Incremented by the stub's show. It starts at 0 in every test because JUnit makes a new
     * instance for each test method.
     */
    private var shown = 0

    /** An interstitial as the ad pipeline would hold it loaded, counting its shows. */
    private fun loadInterstitial() {
        AdManager.interstitial = object : InterstitialAd() {
            override fun show(activity: Activity) {
                shown++
            }
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Launches the block in the given activity's lifecycle scope, then polls until the job
     * completes, idling the main looper before each check. Later asserts therefore see its writes
     * and the starts it made. The offer-page tests pass their own activity.
     */
    private fun run(activity: AppCompatActivity = main, block: suspend () -> Unit) {
        val job = activity.lifecycleScope.launch { block() }
        StoreSupport.await { idle(); job.isCompleted }
    }

    /**
     * Writes the interstitial's stored last-shown time and waits for the DataStore update.
     * freshStart passes null before each test.
     */
    private fun lastShown(time: LocalDateTime?) = run {
        repository.appController.zendaViaPreferences.updateData { it.copy(interstitialLastTimeShown = time) }
    }

    @Before
    fun freshStart() {
        StoreSupport.freeUser()
        main = Robolectric.buildActivity(MainDGActivity::class.java).setup().get()
        // Cleared so that every test starts with the interval check in force.
        // enablingAdsSkipsTheNextCheckOnly depends on enableAds turning it on.
        ManagerProvider.getManager(main).skipNextCheck = false
        lastShown(null)
    }

    @After
    fun settle() {
        AdManager.interstitial = null
        // Remote values stay in the shared config source, so a route mode set by one test would
        // otherwise reach the next.
        repository.configSource.setRemoteString(ConfigKey.APP_LAUNCH_ROUT_MODE.key, null)
        StoreSupport.settle()
    }

    /** What AnalyticsAdHelper.launchAd runs when a screen starts, waited for to its end. */
    private fun launchAd() {
        loadInterstitial()
        run { showInterstitialCoroutine(main, false) }
    }

    @Test
    fun noInterstitialWithinTheIntervalAfterTheLastOneAndOneAfterIt() {
        launchAd()
        assertEquals(1, shown)
        launchAd()
        assertEquals("within interstitial_capping=30 s of the last one", 1, shown)

        // 31 s ago is one second past the 30 s capping, so the next launch shows again and the
        // count goes from 1 to 2.
        lastShown(LocalDateTime.now().minusSeconds(31))
        launchAd()
        assertEquals(2, shown)
    }

    @Test
    fun enablingAdsSkipsTheNextCheckOnly() {
        // The first launch after enableAds shows nothing and the one after it shows, so the skip
        // is spent by a single check.
        AnalyticsAdHelper.enableAds(main)
        launchAd()
        assertEquals(0, shown)
        launchAd()
        assertEquals(1, shown)
    }

    @Test
    fun backPressLeavesTheScreenOrGoesHomeFromTheOfferPage() {
        run { backPress(ManagerProvider.getManager(main), main, false) }
        assertTrue(main.isFinishing)

        val offer = Robolectric.buildActivity(OfferPageActivity::class.java).setup().get()
        run(offer) { backPress(ManagerProvider.getManager(offer), offer, true) }
        val home = shadowOf(offer).nextStartedActivity
        assertEquals(MainDGActivity::class.java.name, home.component!!.className)
        // The default here is true, so the assert passes only when the home intent carries the
        // launch flag set to false.
        assertFalse(home.getBooleanExtra(ManagerProvider.getManager(offer).launchArgKey, true))
    }

    @Test
    fun backPressOnTheOfferPageInOfferInterstitialModeAsksForTheInterstitial() {
        lastShown(LocalDateTime.now())
        repository.configSource.setRemoteString(ConfigKey.APP_LAUNCH_ROUT_MODE.key, "2")
        val offer = Robolectric.buildActivity(OfferPageActivity::class.java).setup().get()
        run(offer) { backPress(ManagerProvider.getManager(offer), offer, true) }
        val home = shadowOf(offer).nextStartedActivity
        // The default here is false, so the home intent must carry the flag set to true, even
        // though an interstitial was just marked shown.
        assertTrue(home.getBooleanExtra(ManagerProvider.getManager(offer).launchArgKey, false))
    }

    /** What the SDK's screens ask when they are left; the screen started next, once one is. */
    private fun request(activity: AppCompatActivity): String? {
        // What the screen started on its own, such as the system's permission prompt, is not it.
        while (shadowOf(activity).nextStartedActivity != null) continue
        ManagerProvider.getManager(activity).requestInterstitial(activity, true, false)
        // peek leaves the intent in the queue, so the return line can take it with
        // nextStartedActivity.
        StoreSupport.await { idle(); shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.component?.className
    }

    @Test
    fun theDaySlotGoesHomeThenTheRouteModeOpensItsOfferPage() {
        // The day's slot (display_offer_on_resume=1) goes home with the launch interstitial.
        run {
            repository.appController.zendaViaPreferences.updateData {
                it.copy(appFirstLaunchTime = LocalDateTime.now(), offerPageLaunchCountDayOne = 0, homeActivityLaunched = true)
            }
        }
        assertEquals(MainDGActivity::class.java.name, request(main))

        // Route mode 2 leads to the offer page and mode 3 to the one-time offer page;
        // SettingsStoreTest expects mode 3 to read as OFFER_ONLY.
        repository.configSource.setRemoteString(ConfigKey.APP_LAUNCH_ROUT_MODE.key, "2")
        val second = Robolectric.buildActivity(MainDGActivity::class.java).setup().get()
        assertEquals(OfferPageActivity::class.java.name, request(second))
        repository.configSource.setRemoteString(ConfigKey.APP_LAUNCH_ROUT_MODE.key, "3")
        val third = Robolectric.buildActivity(MainDGActivity::class.java).setup().get()
        assertEquals(com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity::class.java.name, request(third))
    }

    @Test
    fun atTheActionLimitTheFirstModeGoesHomeOnlyWhenAnAdMayShow() {
        // The day's slot is used, the count reaches display_rateus_session_start=3 with this
        // request, and an interstitial was just shown.
        run {
            repository.appController.zendaViaPreferences.updateData {
                it.copy(appFirstLaunchTime = LocalDateTime.now(), offerPageLaunchCountDayOne = 1, displayRateUsSessionCounter = 2,
                    postponedLaunchRoutSessions = 0, interstitialLastTimeShown = LocalDateTime.now(), homeActivityLaunched = true)
            }
        }
        // Drains earlier starts so that the final peek sees only what this request starts.
        while (shadowOf(main).nextStartedActivity != null) continue
        ManagerProvider.getManager(main).requestInterstitial(main, true, false)
        // A fixed wait of 20 idles 20 ms apart, about 400 ms. The assert is that nothing starts,
        // and await cannot wait for that.
        for (i in 0 until 20) { idle(); Thread.sleep(20) }
        assertNull(shadowOf(main).peekNextStartedActivity())
    }

    @Test
    fun theCurrentScreenIsTrackedAndItsViewReachesAnalytics() {
        // The analytics event is awaited in the log under the AnalyticsManager tag, matched by the
        // event name and the activity's simple name.
        assertSame(main, CoreSdk.cachedActivity())
        StoreSupport.await { ShadowLog.getLogsForTag("AnalyticsManager").any { "screen_view" in it.msg && "MainDGActivity" in it.msg } }
    }

    @Test
    fun comingBackToTheForegroundOffersTheOneTimePageOnceItsSessionCountIsReached() {
        run {
            repository.appController.zendaViaPreferences.updateData {
                it.copy(offerOneTimeStartSessionCounter = 3, offerOneTimeEndTime = null, appFirstLaunchTime = LocalDateTime.now(), offerPageLaunchCountDayOne = 0)
            }
        }
        // The app is in the background, as a process whose screens are all stopped.
        StoreSupport.newProcessLifecycle(main.application)
        val screen = Robolectric.buildActivity(MainDGActivity::class.java).setup()
        StoreSupport.await { idle(); shadowOf(screen.get()).peekNextStartedActivity()?.component?.className == OfferOneTimePageActivity::class.java.name }
        // Back to the background, as later tests expect of the process.
        screen.pause().stop()
        // ProcessLifecycleOwner reports the stop only after a short delay, so the looper is
        // advanced a full second for it to happen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }
}
