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
import banner.BannerAd
import banner.BannerStateCallback
import app.billing.InAppPurchaseManager
import callbacks.Callback
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import defaults.Defaults
import handlers.AdStateCallback
import host.LifecycleHost
import initialization.InitializerRegistry
import interstitial.ActivityTracker
import app.interstitial.InterstitialController
import prerequisites.ContextHolder
import settings.SettingsAccess
import app.settings.SettingsProvider
import startup.AssetInitializer
import startup.StartupGuard
import triggers.TriggerActionSettings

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
            val bannerAd = BannerAd(container, BannerStateCallback(StateHandler, null))
            val manager = AdManager.manager
            if (manager != null) {
                // Needs AdManager.manager to be non-null, which onCreate sets only for the
                // ATTRIBUTE provider.
                lifecycleOwner.lifecycleScope.c(BannerShowTask(bannerAd, manager, lifecycleOwner, null))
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
            InterstitialController.init(appContext)
            return InterstitialController.isPurchased()
        }
    }

    init {
        Callback(4)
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
        // Registers the context-based initializer only once
        if (!StartupGuard.initialized.getAndSet(true)) {
            val initializer = AssetInitializer(this)
            if (InitializerRegistry.initialized.get()) {
                throw IllegalStateException("Already initialized")
            }
            // compareAndSet fails if any initializer is already present, so a second one is
            // rejected, not swapped in.
            if (!InitializerRegistry.initializer.compareAndSet(null, initializer)) {
                throw IllegalStateException("Initializer was already set, possibly with a default during initialization")
            }
        }
        SettingsProvider.instance = SettingsProvider(this)
        // Locking on InAppPurchaseManager keeps this check-then-set from creating two instances.
        synchronized(InAppPurchaseManager) {
            if (InAppPurchaseManager.instance == null) {
                InAppPurchaseManager.instance = InAppPurchaseManager(this, SettingsAccess.getInstance())
            }
        }
        TriggerActionSettings.init(this)
        // valueOf throws IllegalArgumentException if the uppercased config value names no
        // AdProvider constant.
        when (AdProvider.valueOf(SettingsAccess.getInstance().config.get(ConfigKey.AD_PROVIDER).uppercase())) {
            AdProvider.ATTRIBUTE -> {
                // The manager is set before the activity callbacks are registered, so tracked
                // activities can reach it.
                AdManager.manager = BannerAdViewModel(
                    this,
                    SettingsAccess.getInstance(),
                )
                registerActivityLifecycleCallbacks(ActivityTracker(Defaults.defaultValue))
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
