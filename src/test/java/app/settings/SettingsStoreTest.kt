/*
 * Tests the preference repository. Remote config values override the built-in defaults, stored
 * preferences survive a new repository, and the DataStore serializer round-trips a Preferences
 * object. Remote values are written to the shared config source, so every key is cleared after
 * each test. The last test resets androidx's process lifecycle and BillingClient.Store. It then
 * checks that the first activity moves the process to STARTED and that the purchase manager
 * afterwards loads what had failed.
 */
package app.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.AppDGController
import app.billing.StoreSupport
import com.android.billingclient.api.BillingClient
import com.zendavia.jedy_core_sdk.data.models.ErrorResult
import com.galrilix.smart.gpslocation.share.compass.SplashDGActivity
import com.zendavia.jedy_core_sdk.data.models.AdMode
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.data.models.DialogMode
import com.zendavia.jedy_core_sdk.data.models.PlanType
import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.RatingType
import com.zendavia.jedy_core_sdk.data.models.SelectionModel
import com.zendavia.jedy_core_sdk.data.models.Sentiment
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.PreferencesSerializer
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.zendaViaPreferences
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime
import sources.Source

@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val app = RuntimeEnvironment.getApplication() as AppDGController
    private val repository = AppPreferenceRepository.instance!!

    private fun remote(key: ConfigKey, value: String?) = repository.configSource.setRemoteString(key.key, value)

    @After
    fun noRemoteValues() {
        // Setting null removes a remote value, and clearing every ConfigKey keeps one test's
        // overrides out of the next.
        ConfigKey.values().forEach { remote(it, null) }
    }

    @Test
    fun remoteValueWinsOverThePropertyAndFallsBackWhenItDoesNotParse() = runBlocking {
        // 30 is the value with no remote override. "often" does not parse as a number, so it falls
        // back to 30.
        assertEquals(30, repository.getInterstitialCapping())
        remote(ConfigKey.INTERSTITIAL_CAPPING, "45")
        assertEquals(45, repository.getInterstitialCapping())
        remote(ConfigKey.INTERSTITIAL_CAPPING, "often")
        assertEquals(30, repository.getInterstitialCapping())

        assertFalse(repository.isShowOnResume())
        remote(ConfigKey.SHOW_ON_RESUME, "true")
        assertTrue(repository.isShowOnResume())
        // "yes" gives false, the same as the default, so it is not read as true.
        remote(ConfigKey.SHOW_ON_RESUME, "yes")
        assertFalse(repository.isShowOnResume())

        remote(ConfigKey.SUPPORT_EMAIL, "help@example.org")
        assertEquals("help@example.org", repository.getSupportEmail())
    }

    @Test
    fun enumsMapTheirValuesAndUnknownOnesToTheDefault() = runBlocking {
        assertEquals(RatingType.IN_APP_REVIEW, repository.getDisplayRateUsMode())
        remote(ConfigKey.DISPLAY_RATEUS_MODE, "3")
        assertEquals(RatingType.CUSTOM_RATING_DIALOG, repository.getDisplayRateUsMode())
        // A code with no matching constant, 9 here for each enum, gives that enum's default
        // instead of failing.
        remote(ConfigKey.DISPLAY_RATEUS_MODE, "9")
        assertEquals(RatingType.IN_APP_REVIEW, repository.getDisplayRateUsMode())

        assertEquals(AdMode.NONE, repository.getAppLaunchRoutMode())
        remote(ConfigKey.APP_LAUNCH_ROUT_MODE, "3")
        assertEquals(AdMode.OFFER_ONLY, repository.getAppLaunchRoutMode())
        remote(ConfigKey.APP_LAUNCH_ROUT_MODE, "9")
        assertEquals(AdMode.NONE, repository.getAppLaunchRoutMode())

        assertEquals(DialogMode.BANNER, repository.getExitDialogMode())
        remote(ConfigKey.EXIT_DIALOG_MODE, "2")
        assertEquals(DialogMode.RATE_US, repository.getExitDialogMode())
        remote(ConfigKey.EXIT_DIALOG_MODE, "9")
        assertEquals(DialogMode.BANNER, repository.getExitDialogMode())
    }

    @Test
    fun storedPreferencesSurviveANewRepositoryAndAnUpdateChangesOnlyItsField() = runBlocking {
        repository.setFirstOpenFlag()
        repository.savePreferences(Sentiment.NEGATIVE)
        val before = repository.loadPreferences()
        // The update goes straight through the app's DataStore after before was read, so
        // premiumFlag should be the only field that differs.
        app.zendaViaPreferences.updateData(SetPremiumFlagUpdate())

        // A second repository over the same application must read the stored data back, not values
        // held by the first.
        val fresh = AppPreferenceRepository(app)
        assertTrue(fresh.isHomeActivityLaunched())
        assertEquals(Sentiment.NEGATIVE, fresh.getUserRating())
        assertEquals(before.copy(premiumFlag = true), fresh.loadPreferences())
        app.zendaViaPreferences.updateData(ResetPreferenceUpdate())
        // ResetPreferenceUpdate is expected to leave every compared field as it was, premiumFlag
        // included.
        assertEquals(before.copy(premiumFlag = true), fresh.loadPreferences())
    }

    @Test
    fun serializerKeepsEveryFieldAndDatesToTheMillisecond() = runBlocking {
        val time = LocalDateTime.of(2026, 12, 13, 1, 2, 3, 456_789_000)
        val preferences = Preferences(
            appFirstLaunchTime = time, offerPageLastLaunchTime = time, userStatus = PlanType.PREMIUM,
            userRating = Sentiment.POSITIVE, interstitialLastTimeShown = null, fcmToken = "token",
            selectedSource = Source.STORED, selectedSelectionModel = SelectionModel("model"), sourceNumber = 4,
        )
        // writeTo fills the byte stream and readFrom parses it back. The result must equal the
        // written object except for the times.
        val bytes = ByteArrayOutputStream().also { PreferencesSerializer.writeTo(preferences, it) }.toByteArray()
        val read = PreferencesSerializer.readFrom(ByteArrayInputStream(bytes))
        // Times keep millisecond precision: 456_789_000 ns is read back as 456 ms, that is
        // 456_000_000 ns.
        val millis = time.withNano(456_000_000)
        assertEquals(preferences.copy(appFirstLaunchTime = millis, offerPageLastLaunchTime = millis), read)
    }

    @Test
    fun theProcessLifecycleStartsWithTheFirstActivity() {
        // Android creates the manifest's providers as the process starts; Robolectric does not.
        // It also keeps androidx's process singleton across tests, with the activities of
        // earlier tests counted: count none, as a new process does.
        val owner = ProcessLifecycleOwner.get()
        StoreSupport.newProcessLifecycle(app)
        // Before any activity starts, the process must be below STARTED, or the later assert would
        // prove nothing.
        assertFalse(owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))

        // The purchase manager's observer retries, on ON_START, a product load that had failed.
        StoreSupport.freeUser()
        // With no product in the store, the load is expected to end in an ErrorResult, and the
        // await waits for it.
        StoreSupport.manager.collectProductState(false)
        StoreSupport.await { StoreSupport.manager.inAppState.value is ErrorResult }
        // The product is added before the first activity starts, so the retry on ON_START can find
        // it.
        BillingClient.Store.addProduct(StoreSupport.product("compass_premium_monthly", BillingClient.SkuType.SUBS, 4_990_000L))
        Robolectric.buildActivity(SplashDGActivity::class.java).setup()
        assertTrue(owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        StoreSupport.await { StoreSupport.loaded(StoreSupport.manager.inAppState.value) }
        // The store is shared by the whole process, so its products are removed for later tests.
        BillingClient.Store.reset()
    }
}
