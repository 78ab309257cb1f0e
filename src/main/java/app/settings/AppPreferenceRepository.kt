/*
 * Keeps per-user state (rating, session and offer counters, timestamps) in the app controller's
 * DataStore, and resolves configuration values by asking the remote config source first and
 * falling back to the local properties cache. Every read takes a fresh snapshot through
 * loadPreferences, and every write goes through updateData with a copy of the stored object that
 * changes one field. The counter setters persist only after setFirstOpenFlag has stored
 * homeActivityLaunched as true. Until then their writes are dropped. Integer mode settings are
 * turned into enum entries, with a fixed default when no entry matches.
 */
package app.settings

import app.interstitial.AnalyticsAdHelper
import app.AppDGController
import app.properties.PrefsCache
import com.zendavia.jedy_core_sdk.data.models.AdFormat
import com.zendavia.jedy_core_sdk.data.models.AdMode as AppLaunchRoutMode
import com.zendavia.jedy_core_sdk.data.models.RatingType as DisplayRateUsMode
import com.zendavia.jedy_core_sdk.data.models.DialogMode as ExitDialogMode
import com.zendavia.jedy_core_sdk.data.models.ConfigKey as RemoteConfigKey
import com.zendavia.jedy_core_sdk.data.models.Sentiment as UserRating
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.zendaViaPreferences as dataStore
import d5.ConfigSource
import app.analytics.AnalyticsProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.threeten.bp.LocalDateTime

class AppPreferenceRepository constructor(val appController: AppDGController) {

    /**
     * Local properties read when the remote source gives no value, and the only source for the
     * home activity class name and the analytics providers.
     */
    val cache = PrefsCache.getInstance(appController)
    /**
     * Remote source tried first by every AnalyticsAdHelper.getRemoteValue call below.
     */
    val configSource = ConfigSource.getInstance(appController)

    /**
     * Suspends until the DataStore emits, then takes that one value; map { it } passes it through
     * unchanged.
     */
    suspend fun loadPreferences() = appController.dataStore.data.map { it }.first()


    suspend fun savePreferences(preferences: UserRating) {
        appController.dataStore.updateData { it.copy(userRating = preferences) }
    }

    suspend fun setDisplayRateUsSessionCounter(counter: Int) {
        // The write runs only when isHomeActivityLaunched reads true, which costs a separate
        // DataStore read. Before setFirstOpenFlag, the call does nothing and the stored counter
        // keeps its old value. The same gate applies to the four setters below.
        if (isHomeActivityLaunched()) appController.dataStore.updateData { it.copy(displayRateUsSessionCounter = counter) }
    }
    suspend fun setOfferPageLaunchCountDayOne(counter: Int) {
        if (isHomeActivityLaunched()) appController.dataStore.updateData { it.copy(offerPageLaunchCountDayOne = counter) }
    }

    suspend fun setOfferPageLaunchCountDayTwo(counter: Int) {
        if (isHomeActivityLaunched()) appController.dataStore.updateData { it.copy(offerPageLaunchCountDayTwo = counter) }
    }

    suspend fun setOfferPageLaunchCountDayThree(counter: Int) {
        if (isHomeActivityLaunched()) appController.dataStore.updateData { it.copy(offerPageLaunchCountDayThree = counter) }
    }

    suspend fun setOfferOneTimeStartSessionCounter(counter: Int) {
        if (isHomeActivityLaunched()) appController.dataStore.updateData { it.copy(offerOneTimeStartSessionCounter = counter) }
    }


    suspend fun getUserRating() = loadPreferences().userRating

    suspend fun getInterstitialLastTimeShown() = loadPreferences().interstitialLastTimeShown

    suspend fun getOfferPageLastLaunchTime() = loadPreferences().offerPageLastLaunchTime

    suspend fun getAppFirstLaunchTime() = loadPreferences().appFirstLaunchTime

    suspend fun getFirstOfferLaunch() = loadPreferences().firstOfferLaunch

    suspend fun getDisplayRateUsSessionCounter() = loadPreferences().displayRateUsSessionCounter

    suspend fun getOfferPageLaunchCountDayOne() = loadPreferences().offerPageLaunchCountDayOne

    suspend fun getOfferPageLaunchCountDayTwo() = loadPreferences().offerPageLaunchCountDayTwo

    suspend fun getOfferPageLaunchCountDayThree() = loadPreferences().offerPageLaunchCountDayThree

    suspend fun isHomeActivityLaunched() = loadPreferences().homeActivityLaunched

    suspend fun getOfferOneTimeStartSessionCounter() =
        loadPreferences().offerOneTimeStartSessionCounter

    suspend fun getOfferOneTimeEndTime() = loadPreferences().offerOneTimeEndTime

    suspend fun getPostponedLaunchRoutSessions() = loadPreferences().postponedLaunchRoutSessions

    suspend fun incrementPostponedLaunchRoutSessions() {
        // The read and the write are separate steps, so the new value comes from the snapshot
        // taken here; a stored 2 becomes 3.
        val sessions = loadPreferences().postponedLaunchRoutSessions + 1
        appController.dataStore.updateData { it.copy(postponedLaunchRoutSessions = sessions) }
    }




    suspend fun resetAppOpenCount() {
        // Clears the postponed launch session count, the same field
        // incrementPostponedLaunchRoutSessions raises, rather than any separate open count.
        appController.dataStore.updateData { it.copy(postponedLaunchRoutSessions = 0) }
    }

    suspend fun setPeriodStartTime(time: LocalDateTime) {
        // Stored in appFirstLaunchTime, so a later call replaces the first launch time read by
        // getAppFirstLaunchTime.
        appController.dataStore.updateData { it.copy(appFirstLaunchTime = time) }
    }

    suspend fun setLastShowTime(time: LocalDateTime) {
        // Writes offerPageLastLaunchTime, the value getOfferPageLastLaunchTime returns.
        appController.dataStore.updateData { it.copy(offerPageLastLaunchTime = time) }
    }

    suspend fun setNextOfferTime(time: LocalDateTime) {
        // Writes offerOneTimeEndTime, the value getOfferOneTimeEndTime returns.
        appController.dataStore.updateData { it.copy(offerOneTimeEndTime = time) }
    }

    suspend fun updateLastInterstitialTime() {
        // Uses the device's local clock at the moment of the call, without a time zone.
        appController.dataStore.updateData { it.copy(interstitialLastTimeShown = LocalDateTime.now()) }
    }

    suspend fun setFirstOpenFlag() {
        // Once true, the counter setters above start to persist. Nothing in this class sets the
        // flag back to false.
        appController.dataStore.updateData { it.copy(homeActivityLaunched = true) }
    }

    /** The app's store listing, where a user rates it. */
    fun getRateUsUrl() = "https://play.google.com/store/apps/details?id=${appController.packageName}"

    /**
     * Read from the cache alone, with no remote lookup.
     */
    fun getHomeActivityClassName() = cache.getProperty(RemoteConfigKey.HOME_ACTIVITY_CLASS_NAME)

    // The remote value is used only when it came from the server; otherwise the cached value is read.
    suspend fun getAdUnitBanner() = AnalyticsAdHelper.getRemoteValue<String>(
        configSource, RemoteConfigKey.AD_UNIT_BANNER
    ) ?: cache.getProperty(RemoteConfigKey.AD_UNIT_BANNER)

    /**
     * Same remote-then-cache order as the banner unit, with the result declared as a non-null
     * String.
     */
    suspend fun getAdUnitNative(): String = AnalyticsAdHelper.getRemoteValue<String>(
        configSource, RemoteConfigKey.AD_UNIT_NATIVE
    ) ?: cache.getProperty(RemoteConfigKey.AD_UNIT_NATIVE)


    /**
     * The format the native unit serves, by name: "banner" or "native".
     */
    suspend fun getAdUnitNativeType(): AdFormat = AdFormat.valueOf(
        (AnalyticsAdHelper.getRemoteValue<String>(configSource, RemoteConfigKey.AD_UNIT_NATIVE_TYPE)
            ?: cache.getProperty(RemoteConfigKey.AD_UNIT_NATIVE_TYPE)).uppercase()
    )

    /**
     * Seconds between native preloads; -1 turns preloading off.
     */
    suspend fun getNativeRefreshInterval(): Int = AnalyticsAdHelper.getRemoteValue<Int>(
        configSource, RemoteConfigKey.NATIVE_REFRESH_INTERVAL
    ) ?: cache.getProperty(RemoteConfigKey.NATIVE_REFRESH_INTERVAL).toInt()

    /**
     * Same remote-then-cache order, returning the interstitial unit.
     */
    suspend fun getAdUnitInterstitial() = AnalyticsAdHelper.getRemoteValue<String>(
        configSource, RemoteConfigKey.AD_UNIT_INTERSTITIAL
    ) ?: cache.getProperty(RemoteConfigKey.AD_UNIT_INTERSTITIAL)

    suspend fun getExitDialogAdUnit(): String = AnalyticsAdHelper.getRemoteValue<String>(
        configSource, RemoteConfigKey.EXIT_DIALOG_AD_UNIT
    ) ?: cache.getProperty(RemoteConfigKey.EXIT_DIALOG_AD_UNIT)

    /**
     * The cached string must equal "true" exactly, so "TRUE" or "True" reads as false. The other
     * Boolean getters compare the same way.
     */
    suspend fun isShowOnResume() = AnalyticsAdHelper.getRemoteValue<Boolean>(
        configSource, RemoteConfigKey.SHOW_ON_RESUME
    ) ?: (cache.getProperty(RemoteConfigKey.SHOW_ON_RESUME) == "true")

    suspend fun isInterstitialLaunchReadyOnly() =
        AnalyticsAdHelper.getRemoteValue<Boolean>(
            configSource, RemoteConfigKey.INTERSTITIAL_LAUNCH_READY_ONLY
        ) ?: (cache.getProperty(RemoteConfigKey.INTERSTITIAL_LAUNCH_READY_ONLY) == "true")

    /**
     * A cached value that is not a whole number makes toInt throw NumberFormatException to the
     * caller. The other integer getters without a try behave the same way.
     */
    suspend fun getInterstitialCapping(): Int = AnalyticsAdHelper.getRemoteValue<Int>(
        configSource, RemoteConfigKey.INTERSTITIAL_CAPPING
    ) ?: cache.getProperty(RemoteConfigKey.INTERSTITIAL_CAPPING).toInt()


    /**
     * Unlike the other integer getters, a cached value that fails to parse or read yields 0
     * instead of an exception.
     */
    suspend fun getPostponeLaunchRoutLimit(): Int = AnalyticsAdHelper.getRemoteValue<Int>(
        configSource, RemoteConfigKey.POSTPONE_LAUNCH_ROUT_SESSIONS
    ) ?: try {
        cache.getProperty(RemoteConfigKey.POSTPONE_LAUNCH_ROUT_SESSIONS).toInt()
    } catch (e: Throwable) {
        0
    }



    suspend fun getSupportEmail() = AnalyticsAdHelper.getRemoteValue<String>(
        configSource, RemoteConfigKey.SUPPORT_EMAIL
    ) ?: cache.getProperty(RemoteConfigKey.SUPPORT_EMAIL)

    /**
     * Resolves the mode number from the remote source or the cache, then picks the enum entry
     * whose value equals it.
     */
    suspend fun getDisplayRateUsMode(): DisplayRateUsMode {
        val mode = AnalyticsAdHelper.getRemoteValue<Int>(
            configSource, RemoteConfigKey.DISPLAY_RATEUS_MODE
        ) ?: cache.getProperty(RemoteConfigKey.DISPLAY_RATEUS_MODE).toInt()
        // A number that no entry carries falls back to IN_APP_REVIEW instead of failing.
        return DisplayRateUsMode.values().find { it.value == mode }
            ?: DisplayRateUsMode.IN_APP_REVIEW
    }

    suspend fun getDisplayRateUsSessionStart() =
        AnalyticsAdHelper.getRemoteValue<Int>(
            configSource, RemoteConfigKey.DISPLAY_RATEUS_SESSION_START
        ) ?: cache.getProperty(RemoteConfigKey.DISPLAY_RATEUS_SESSION_START)
            .toInt()

    /**
     * A number that no AppLaunchRoutMode entry carries gives NONE.
     */
    suspend fun getAppLaunchRoutMode(): AppLaunchRoutMode {
        val mode = AnalyticsAdHelper.getRemoteValue<Int>(
            configSource, RemoteConfigKey.APP_LAUNCH_ROUT_MODE
        ) ?: cache.getProperty(RemoteConfigKey.APP_LAUNCH_ROUT_MODE).toInt()
        return AppLaunchRoutMode.values().find { it.value == mode } ?: AppLaunchRoutMode.NONE
    }


    suspend fun getDisplayOfferOnResume() =
        AnalyticsAdHelper.getRemoteValue<Int>(
            configSource, RemoteConfigKey.DISPLAY_OFFER_ON_RESUME
        ) ?: cache.getProperty(RemoteConfigKey.DISPLAY_OFFER_ON_RESUME)
            .toInt()

    suspend fun getOfferPageLayoutId() = AnalyticsAdHelper.getRemoteValue<String>(
        configSource, RemoteConfigKey.OFFER_PAGE_LAYOUT_ID
    ) ?: cache.getProperty(RemoteConfigKey.OFFER_PAGE_LAYOUT_ID)


    /**
     * A number that no ExitDialogMode entry carries gives BANNER.
     */
    suspend fun getExitDialogMode(): ExitDialogMode {
        val mode = AnalyticsAdHelper.getRemoteValue<Int>(
            configSource, RemoteConfigKey.EXIT_DIALOG_MODE
        ) ?: cache.getProperty(RemoteConfigKey.EXIT_DIALOG_MODE).toInt()
        return ExitDialogMode.values().find { it.value == mode } ?: ExitDialogMode.BANNER
    }

    /**
     * Session number for the one-time offer. The stored progress toward it is
     * offerOneTimeStartSessionCounter.
     */
    suspend fun getOneTimeStartSession() =
        AnalyticsAdHelper.getRemoteValue<Int>(
            configSource, RemoteConfigKey.ONETIME_START_SESSION
        ) ?: cache.getProperty(RemoteConfigKey.ONETIME_START_SESSION)
            .toInt()

    /**
     * SKU string for the one-time offer, resolved remote first and then from the cache.
     */
    suspend fun getOneTimeDefaultSku(): String = AnalyticsAdHelper.getRemoteValue<String>(
        configSource, RemoteConfigKey.ONETIME_DEFAULT_SKU
    ) ?: cache.getProperty(RemoteConfigKey.ONETIME_DEFAULT_SKU)

    suspend fun getDefaultSku() = AnalyticsAdHelper.getRemoteValue<String>(
        configSource, RemoteConfigKey.DEFAULT_SKU
    ) ?: cache.getProperty(RemoteConfigKey.DEFAULT_SKU)


    suspend fun getFullPriceSku() = AnalyticsAdHelper.getRemoteValue<String>(
        configSource, RemoteConfigKey.FULL_PRICE_SKU
    ) ?: cache.getProperty(RemoteConfigKey.FULL_PRICE_SKU)

    suspend fun getOneTimeLayoutId() = AnalyticsAdHelper.getRemoteValue<String>(
        configSource, RemoteConfigKey.ONE_TIME_LAYOUT_ID
    ) ?: cache.getProperty(RemoteConfigKey.ONE_TIME_LAYOUT_ID)

    /**
     * Remote Boolean first, otherwise the cached string compared with "true".
     */
    suspend fun getOfferPageNewInstallersOnly() =
        AnalyticsAdHelper.getRemoteValue<Boolean>(
            configSource, RemoteConfigKey.OFFER_PAGE_NEW_INSTALLERS_ONLY
        ) ?: (cache.getProperty(RemoteConfigKey.OFFER_PAGE_NEW_INSTALLERS_ONLY) == "true")

    suspend fun isAlwaysShowTryLimitedVersionButton() =
        AnalyticsAdHelper.getRemoteValue<Boolean>(
            configSource, RemoteConfigKey.ALWAYS_SHOW_TRY_LIMITED_VERSION_BUTTON
        ) ?: (cache.getProperty(RemoteConfigKey.ALWAYS_SHOW_TRY_LIMITED_VERSION_BUTTON) == "true")

    /**
     * Any Throwable raised while reading the cache gives false, so a failed read leaves the
     * progress bar enabled.
     */
    suspend fun isSplashProgressBarDisabled() =
        AnalyticsAdHelper.getRemoteValue<Boolean>(
            configSource, RemoteConfigKey.SPLASH_PROGRESS_BAR_DISABLED
        ) ?: try {
            cache.getProperty(RemoteConfigKey.SPLASH_PROGRESS_BAR_DISABLED) == "true"
        } catch (e: Throwable) {
            false
        }


    /**
     * Splits the cached string on commas and maps each piece, uppercased, to an AnalyticsProvider.
     * Pieces are not trimmed, so "a, b" yields " B", which fails valueOf. An empty string gives a
     * single empty piece, so the result is an empty list.
     */
    fun getAnalyticsProviders() =
        cache.getProperty(RemoteConfigKey.ANALYTICS_PROVIDERS).split(",").mapNotNullTo(ArrayList()) {
            try {
                AnalyticsProvider.valueOf(it.uppercase())
            } catch (e: IllegalArgumentException) {
                // Unknown names are skipped rather than aborting the whole list.
                null
            }
        }

    /**
     * Holds the shared repository so other code can reach it without building another.
     */
    companion object {

        /**
         * The shared repository, which AppDGController.onCreate creates.
         */
        @Volatile
        var instance: AppPreferenceRepository? = null
    }
}
