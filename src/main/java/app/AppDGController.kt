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
import h5.BannerAdConfig as AdStateCallback
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import app.interstitial.ActivityLifecycleTracker as ActivityTracker
import app.interstitial.InterstitialController
import app.interstitial.ManagerProvider
import app.prerequisites.Preferences2 as ContextHolder
import app.settings.SettingsProvider as SettingsAccess
import app.settings.AppPreferenceRepository
import com.jakewharton.threetenabp.AndroidThreeTen
import app.analytics.AnalyticsManager as TriggerActionSettings

open class AppDGController : Application() {
    companion object {
        @JvmField
        val contextHolder = ContextHolder(13, false)
        lateinit var appContext: Context

        @JvmStatic
        fun showAd(
            lifecycleOwner: LifecycleHost,
            container: FrameLayout,
            StateHandler: AdStateCallback,
        ) {
            val manager = AdManager.manager
            if (manager != null) {
                // Needs AdManager.manager to be non-null, which onCreate sets only for the
                // ATTRIBUTE provider.
                lifecycleOwner.lifecycleScope.launchWhenStarted(BannerShowTask(container, StateHandler, manager, lifecycleOwner))
            } else {
                Log.e(
                    "AdManager",
                    "Manager was not initialized. Please call AdManager.init() method in your Application class",
                )
            }
        }

        @JvmStatic
        fun isInitialized(): Boolean {
            // Calls init before the purchase check, so appContext must already be set by onCreate.
            ManagerProvider.getManager(appContext)
            return InterstitialController.isPurchased()
        }
    }

    final override fun onCreate() {
        super.onCreate()
        // Set first because later steps and the companion functions read appContext and
        // contextHolder.
        appContext = applicationContext
        contextHolder.context = applicationContext
        applicationContext
            .getSharedPreferences("GPSCoordinatesDGA", Context.MODE_PRIVATE)
            .getBoolean("is_in_app_purchased", false)
        // Registers the time-zone rules from the assets only once
        AndroidThreeTen.init(this)
        AppPreferenceRepository.instance = AppPreferenceRepository(this)
        // Locking on InAppPurchaseManager keeps this check-then-set from creating two instances.
        synchronized(InAppPurchaseManager) {
            if (InAppPurchaseManager.instance == null) {
                InAppPurchaseManager.instance = InAppPurchaseManager(this, SettingsAccess.getInstance())
            }
        }
        TriggerActionSettings.init(this)
        // valueOf throws IllegalArgumentException if the uppercased config value names no
        // AdProvider constant.
        when (AdProvider.valueOf(SettingsAccess.getInstance().cache.getProperty(ConfigKey.AD_PROVIDER).uppercase())) {
            AdProvider.ATTRIBUTE -> {
                // The manager is set before the activity callbacks are registered, so tracked
                // activities can reach it.
                AdManager.manager = BannerAdViewModel(
                    this,
                    SettingsAccess.getInstance(),
                )
                registerActivityLifecycleCallbacks(ActivityTracker(emptyMap()))
                Purchases.configure(
                    PurchasesConfiguration.Builder(this, "YOUR_REVENUECAT_API_KEY").build(),
                )
                // Any Throwable from collecting device identifiers is ignored, so startup still
                // completes.
                try {
                    Purchases.sharedInstance.collectDeviceIdentifiers()
                } catch (e: Throwable) {
                }
            }
        }
    }
}
