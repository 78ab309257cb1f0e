/*
 * Sets up app-wide singletons at process start and offers static helpers for Java callers.
 * onCreate stores the application context first, then creates preferences, the purchase manager
 * and analytics. For the ATTRIBUTE ad provider it also sets up the banner ad manager, the activity
 * tracker and the purchases SDK. showAd depends on that ad manager, and isInitialized depends on
 * appContext.
 */
package app

import admanager.AdManager
import admanager.AdProvider
import app.ads.BannerAdViewModel
import ads.BannerShowTask
import android.app.Application
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.billing.InAppPurchaseManager
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import adslot.BannerAdConfig
import androidx.lifecycle.LifecycleOwner
import app.interstitial.ActivityLifecycleTracker
import app.interstitial.InterstitialController
import app.interstitial.ManagerProvider
import app.prerequisites.PrefsHelper
import app.settings.SettingsProvider
import app.settings.AppPreferenceRepository
import com.jakewharton.threetenabp.AndroidThreeTen
import app.analytics.AnalyticsManager

open class AppDGController : Application() {
    companion object {
        @JvmField
        val prefsHelper = PrefsHelper()
        lateinit var appContext: Context

        @JvmStatic
        fun showAd(
            lifecycleOwner: LifecycleOwner,
            container: FrameLayout,
            adConfig: BannerAdConfig,
        ) {
            // A null manager means onCreate set none, for example when the provider was not
            // ATTRIBUTE; then only an error is logged and no banner is shown.
            val manager = AdManager.manager
            if (manager != null) {
                // The task starts once the owner is at least STARTED, pauses below it, and is
                // cancelled when the owner is destroyed.
                lifecycleOwner.lifecycleScope.launchWhenStarted(BannerShowTask(container, adConfig, manager, lifecycleOwner))
            } else {
                Log.e(
                    "AdManager",
                    "Manager was not initialized. Please call AdManager.init() method in your Application class",
                )
            }
        }

        @JvmStatic
        fun isInitialized(): Boolean {
            // The return value is unused; reading appContext throws
            // UninitializedPropertyAccessException if onCreate has not run yet.
            ManagerProvider.getManager(appContext)
            return InterstitialController.isPurchased()
        }
    }

    final override fun onCreate() {
        super.onCreate()
        // Set first because later steps and the companion functions read appContext and
        // prefsHelper.
        appContext = applicationContext
        prefsHelper.context = applicationContext
        applicationContext
            .getSharedPreferences("GPSCoordinatesDGA", Context.MODE_PRIVATE)
            .getBoolean("is_in_app_purchased", false)
        // Registers the time-zone rules from the assets only once
        AndroidThreeTen.init(this)
        AppPreferenceRepository.instance = AppPreferenceRepository(this)
        // Locking on the object makes the null check and the assignment one step, so an existing
        // instance is kept and at most one is created here.
        synchronized(InAppPurchaseManager) {
            if (InAppPurchaseManager.instance == null) {
                InAppPurchaseManager.instance = InAppPurchaseManager(this, SettingsProvider.getInstance())
            }
        }
        AnalyticsManager.init(this)
        // valueOf throws IllegalArgumentException if the uppercased setting names no AdProvider
        // constant; any constant other than ATTRIBUTE sets up nothing here.
        when (AdProvider.valueOf(SettingsProvider.getInstance().cache.getProperty(ConfigKey.AD_PROVIDER).uppercase())) {
            AdProvider.ATTRIBUTE -> {
                AdManager.manager = BannerAdViewModel(
                    this,
                    SettingsProvider.getInstance(),
                )
                registerActivityLifecycleCallbacks(ActivityLifecycleTracker(emptyMap()))
                Purchases.configure(
                    PurchasesConfiguration.Builder(this, "YOUR_REVENUECAT_API_KEY").build(),
                )
                try {
                    Purchases.sharedInstance.collectDeviceIdentifiers()
                } catch (e: Throwable) {
                }
            }
        }
    }
}
