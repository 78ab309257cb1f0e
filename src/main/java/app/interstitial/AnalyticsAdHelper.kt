package app.interstitial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsManager
import app.settings.PreferenceFlowWrapper
import app.settings.SettingsProvider
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.zendaViaPreferences as dataStore
import d5.ConfigSource
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import java.lang.ref.WeakReference
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Process-wide holder for ad and analytics entry points; the activity references are weak so a
 * finished screen can still be garbage collected.
 */
object AnalyticsAdHelper {

    @JvmField
    var adShown = false
    @JvmField
    var cachedActivityRef: WeakReference<Activity>? = null
    @JvmField
    var lastActivityRef: WeakReference<Activity>? = null

    @JvmField
    val eventChannel = MutableSharedFlow<Any>()

    /** Set once consent and the ads SDK are done, so later activities skip that step. */
    @JvmField
    var isTrackingEnabled = false

    /** A deferred step for the current screen; any screen change drops it. */
    @JvmField
    var pendingAction: (() -> Unit)? = null

    /** Emits when a screen start shows no interstitial. */
    @JvmField
    val interstitialShowDismissed = MutableSharedFlow<Unit>()

    /** Class name of the fragment that last resumed. */
    @JvmField
    var lastFragment: String? = null

    fun cachedActivity(): Activity? = cachedActivityRef?.get()

    fun currentActivityName(context: Context): String? = cachedActivity()?.javaClass?.name

    fun lastFragmentName(): String? = lastFragment

    @JvmStatic
    fun logEvent(eventName: String, paramName: String, paramValue: String) = trackParameter(eventName, paramName, paramValue)

    /**
     * Fire-and-forget: the event is sent on the manager's own scope, so the caller never waits and
     * a missing manager only logs.
     */
    @JvmStatic
    fun trackEvent(bundle: Bundle, eventName: String) {
        val manager = AnalyticsManager.instance
        if (manager != null) {
            manager.scope.launch { manager.trackEvent(eventName, bundle) }
        } else {
            Log.e(
                "AnalyticsManager",
                "Manager was not initialized. Please call AnalyticsManager.init() method in your Application class"
            )
        }
    }

    /**
     * Same rule as trackEvent: nothing is queued before AnalyticsManager is initialized, the value
     * is dropped with an error log.
     */
    @JvmStatic
    fun trackParameter(eventName: String, paramName: String, paramValue: String) {
        val manager = AnalyticsManager.instance
        if (manager != null) {
            manager.scope.launch { manager.trackParameter(eventName, paramName, paramValue) }
        } else {
            Log.e(
                "AnalyticsManager",
                "Manager was not initialized. Please call AnalyticsManager.init() method in your Application class"
            )
        }
    }

    /**
     * Reads the DataStore through the settings singleton, so SettingsProvider must already exist
     * before the first call.
     */
    @JvmStatic
    fun createSubscriptionFlow(): PreferenceFlowWrapper {
        val app = SettingsProvider.getInstance().appController.dataStore
        return PreferenceFlowWrapper(app.data, 0)
    }

    @JvmStatic
    fun enableAds(context: Context) {
        ManagerProvider.getManager(context).skipNextCheck = true
    }

    /**
     * launchWhenCreated suspends the ad flow while the activity is below CREATED and cancels it
     * when the lifecycle is destroyed.
     */
    fun launchAd(activity: AppCompatActivity, showingController: Boolean) {
        activity.lifecycleScope.launchWhenCreated {
            showInterstitialCoroutine(activity, showingController)
        }
    }

    /**
     * The remote value of a setting as T (String, Boolean or Int), or null when the remote source
     * has none or it does not parse, so the caller falls back to the bundled value.
     */
    suspend inline fun <reified T> getRemoteValue(configSource: ConfigSource, key: ConfigKey): T? {
        val value = configSource.getRemoteString(key.key) ?: return null
        return when (T::class) {
            String::class -> value
            Boolean::class -> value.toBooleanStrictOrNull()
            Int::class -> value.toIntOrNull()
            else -> null
        } as T?
    }

    /**
     * Flags mark this launch as coming from an ad, not from a first start or the splash screen.
     */
    @JvmStatic
    fun openOfferPage(activity: Activity) {
        val intent = Intent(activity, OfferPageActivity::class.java)
        intent.putExtra(OfferPageActivity.FIRST_LAUNCH_KEY, false)
        intent.putExtra(OfferPageActivity.FROM_SPLASH_SCREEN_KEY, false)
        intent.putExtra(OfferPageActivity.MANUAL_START_KEY, true)
        activity.startActivity(intent)
    }
}

/** The SDK core's process-wide state, which AnalyticsAdHelper holds. */
typealias CoreSdk = AnalyticsAdHelper
