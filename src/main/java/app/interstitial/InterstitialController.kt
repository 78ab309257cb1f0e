/*
 * Decides, each time an activity asks, whether to relaunch the home activity, show a rate prompt
 * or open one of two offer pages, using counters, timestamps and settings kept in
 * AppPreferenceRepository. requestInterstitial starts a coroutine that evaluates shouldRateUs and
 * then canShowAdNow, and passes both results to handleInterstitialFlow, which picks the branch. A
 * process-wide lifecycle observer, registered at construction, checks on every app foreground
 * whether the one-time offer page should open over the cached activity. scheduleDelayedAction and
 * canShowAdNow share the skipNextCheck flag, so one ad check after a delayed action is refused.
 */
package app.interstitial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.settings.AppPreferenceRepository
import app.settings.EnableRateDialogUpdate
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.zendaViaPreferences
import com.google.android.gms.ads.AdActivity
import com.zendavia.jedy_core_sdk.data.models.Sentiment
import com.zendavia.jedy_core_sdk.data.models.LoadingState
import com.zendavia.jedy_core_sdk.data.models.SuccessState
import com.zendavia.jedy_core_sdk.ui.ExitDialogFragment
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment
import app.billing.InAppPurchaseManager
import app.billing.PurchaseState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

class InterstitialController(context: Context, val repository: AppPreferenceRepository) {

    /**
     * Keeps requests from overlapping: requestInterstitial drops a new request while this job is
     * still active.
     */
    private var pendingJob: Job? = null
    val launchArgKey = "ARG_LAUNCH_INTERSTITIAL_SHOW"
    /**
     * scheduleDelayedAction sets this to true after 500 ms. The next canShowAdNow call then
     * returns false and clears it.
     */
    var skipNextCheck = false

    init {
        // ProcessLifecycleOwner sends onStart when the first activity of the process becomes
        // visible, so the offer check runs on each return to the foreground, not once per
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                startObserving(owner)
            }
        })
    }

    fun requestInterstitial(
        activity: AppCompatActivity,
        canShowAd: Boolean,
        triggerDeliberateBackPress: Boolean
    ) {

        // A deliberate back press skips every check and counter, including the pending-job guard.
        if (triggerDeliberateBackPress) {
            activity.onBackPressed()
            return
        }

        if (pendingJob?.isActive == true) return
        // The block waits until the activity is at least CREATED. When canShowAd is false nothing
        // runs and no counter changes. shouldRateUs is evaluated before canShowAdNow and may
        // already have written its day counters.
        pendingJob = activity.lifecycleScope.launchWhenCreated {
            if (canShowAd) {
                handleInterstitialFlow(activity, shouldRateUs(activity), canShowAdNow(canShowAd))
            }
        }

    }

    private suspend fun handleInterstitialFlow(
        activity: AppCompatActivity,
        shouldRateUs: Boolean,
        canShowAd: Boolean
    ) {

        // When postponed sessions exceed the limit, the count is reset and the home activity
        // relaunched, but only if an ad may show. The session and action counters are not
        // incremented on this path.
        if (isAppOpenLimitExceeded()) {
            if (!canShowAd) return
            repository.resetAppOpenCount()
            launchFromActivity(activity, false)
            return
        }

        // Both counters go up before any branch, so isCountBeyondLimit sees this request. Example:
        // with a start threshold of 3 and a counter of 2, the counter becomes 3 and 3 >= 3 passes.
        incrementSessionCount()
        incrementActionCount()

        if (shouldRateUs) {
            if (isCountBeyondLimit()) {
                if (canShowAd) {
                    launchFromActivity(activity, false)
                }
                scheduleDelayedAction()
            } else if (canShowAd) {
                launchFromActivity(activity, false)
            }
            return
        }

        // The branch follows the enum constant's ordinal position, so reordering the constants
        // changes which branch runs.
        val mode = repository.getAppLaunchRoutMode()
        when (mode.ordinal) {
            0 -> if (isCountBeyondLimit()) {
                if (canShowAd) launchFromActivity(activity, false)
                scheduleDelayedAction()
            } else if (canShowAd) {
                launchFromActivity(activity, false)
            }
            // Differs from mode 0 in two ways. Below the limit it passes true as
            // isOnboardingOffer, and when no ad may show it opens the rate dialog instead of doing
            // nothing.
            1 -> if (isCountBeyondLimit()) {
                if (canShowAd) {
                    launchFromActivity(activity, false)
                }
                scheduleDelayedAction()
            } else if (canShowAd) {
                launchFromActivity(activity, true)
            } else {
                showRateUsDialog()
            }
            // These modes ignore the counter limits. canShowAd is passed as finishOnClose, so the
            // calling activity finishes only when an ad was allowed.
            2, 3 -> activity.lifecycleScope.launchWhenCreated {
                if (mode.ordinal == 2) {
                    openOfferPage(activity, canShowAd)
                } else {
                    openOneTimeOfferPage(activity, canShowAd)
                }
            }
        }
    }

    private fun startObserving(lifecycleOwner: LifecycleOwner) {
        // The coroutine belongs to the process lifecycle owner's scope, not to any single
        // activity.
        lifecycleOwner.lifecycleScope.launch {
            scheduleNextCheck()
        }
    }

    private suspend fun scheduleNextCheck() {
        val activity = AnalyticsAdHelper.cachedActivity()
        // Because && short-circuits, shouldShowOffer, which writes day counters and the next offer
        // time, runs only when the cached activity is an AppCompatActivity.
        if (activity is AppCompatActivity && shouldShowOffer()) {
            openOneTimeOfferPage(activity, false)
        }
    }

    internal fun showRateUsDialog() {
        // No prompt is shown when there is no cached activity or when it is not an
        // AppCompatActivity.
        val activity = AnalyticsAdHelper.cachedActivity() ?: return
        if (activity is AppCompatActivity) {
            activity.lifecycleScope.launchWhenCreated {
                rateUsPromptCoroutine(this@InterstitialController, activity)
            }
        }
    }

    /** Records that the rating prompt was shown. */
    fun onRatePromptHandled(activity: AppCompatActivity) {
        // The write runs in the activity's lifecycleScope, so destroying the activity cancels it.
        activity.lifecycleScope.launch {
            repository.appController.zendaViaPreferences.updateData(EnableRateDialogUpdate())
        }
    }

    internal fun scheduleDelayedAction() {
        // A canShowAdNow call made during the 500 ms window is not blocked. Only the first call
        // after the flag is set is refused.
        Handler(Looper.getMainLooper()).postDelayed({
            skipNextCheck = true
        }, 500L)
    }

    internal fun launchFromActivity(activity: AppCompatActivity, isOnboardingOffer: Boolean) {
        // The name is resolved before the coroutine starts, so an exception from
        // resolveHomeActivityName is thrown on the calling path. The restart itself waits until
        // the activity is resumed.
        val homeClassName = resolveHomeActivityName(activity)
        activity.lifecycleScope.launchWhenResumed {
            restartActivityCoroutine(activity, homeClassName, this@InterstitialController, isOnboardingOffer)
        }
    }

    private suspend fun shouldRateUs(context: Context): Boolean {
        // While either billing state is still loading, no prompt is allowed and no counter is
        // touched.
        if (InAppPurchaseManager.getSubscriptionStateFlow().value is LoadingState) return false
        if (InAppPurchaseManager.getInAppStateFlow().value is LoadingState) return false
        if (repository.getOfferPageNewInstallersOnly() && !isFreshInstall(context)) return false
        if (repository.getRateUsUrl().isEmpty()) return false

        // Without a stored first-launch time, now becomes the period start and is saved, which
        // makes this call fall on day 0.
        var periodStart = repository.getAppFirstLaunchTime()
        if (periodStart == null) {
            periodStart = LocalDateTime.now()
            repository.setPeriodStartTime(periodStart)
        }
        val now = LocalDateTime.now()
        // Each day since the period start has its own show limit
        val allowed = when (periodStart.until(now, ChronoUnit.DAYS)) {
            // Example: if getDisplayOfferOnResume() returns 2, stored counts 0 and 1 pass and are
            // raised to 1 and 2, and a count of 2 fails. A negative stored count always fails.
            0L -> {
                val count = repository.getOfferPageLaunchCountDayOne()
                if (count >= 0 && count < repository.getDisplayOfferOnResume()) {
                    repository.setOfferPageLaunchCountDayOne(count + 1)
                    true
                } else {
                    false
                }
            }
            1L -> {
                val count = repository.getOfferPageLaunchCountDayTwo()
                if (count >= 0 && count < 2) {
                    repository.setOfferPageLaunchCountDayTwo(count + 1)
                    true
                } else {
                    false
                }
            }
            // Day 2 allows exactly one show, only while its count is still 0.
            2L -> {
                val count = repository.getOfferPageLaunchCountDayThree()
                if (count == 0) {
                    repository.setOfferPageLaunchCountDayThree(count + 1)
                    true
                } else {
                    false
                }
            }
            else -> repository.getOfferPageLastLaunchTime().until(now, ChronoUnit.DAYS) >= 3L
        }
        // From day 3 on, no counter is used: a show is allowed once three or more whole days have
        // passed since the offer page's last launch time. The show time is saved only when the
        // answer is true.
        if (allowed) {
            repository.setLastShowTime(now)
        }
        return allowed
    }

    /**
     * Equal install and update times mean the package has not been updated since it was installed.
     * A failed lookup counts as a fresh install.
     */
    private fun isFreshInstall(context: Context): Boolean {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.firstInstallTime == packageInfo.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            true
        }
    }

    private suspend fun incrementSessionCount() {
        // This counter only advances when a one-time default SKU is set, which shouldShowOffer
        // also requires.
        if (repository.getOneTimeDefaultSku().isNotEmpty()) {
            repository.setOfferOneTimeStartSessionCounter(repository.getOfferOneTimeStartSessionCounter() + 1)
        }
    }

    private suspend fun incrementActionCount() {
        // This counter is compared with the start threshold in isCountBeyondLimit.
        repository.setDisplayRateUsSessionCounter(repository.getDisplayRateUsSessionCounter() + 1)
    }

    /** Whether the minimum interval since the last interstitial has passed, as canShowAdNow says. */
    suspend fun isEligibleByTime() = canShowAdNow(false)

    suspend fun saveInterstitialTime() {
        repository.updateLastInterstitialTime()
    }

    suspend fun canShowAdNow(canShowAd: Boolean): Boolean {
        // The skip flag is consumed first, so it is cleared even for a purchased user. A capping
        // of -1 disables ads and 0 removes the interval.
        if (skipNextCheck) {
            skipNextCheck = false
            return false
        }
        if (isPurchased()) return false
        val interval = repository.getInterstitialCapping()
        if (interval == -1) return false
        if (interval == 0) return true
        val lastShownTime = repository.getInterstitialLastTimeShown()
        // An interval of 1 is counted in minutes, any other value in seconds
        val unit = if (interval != 1) ChronoUnit.SECONDS else ChronoUnit.MINUTES
        // The elapsed time is checked whenever a previous show time exists; without one the ad
        // is allowed.
        if (lastShownTime != null) {
            // until counts whole units. Example: capping 30 with the last show 20 seconds ago
            // gives 20 >= 30, false. Capping 1 with the last show 2 minutes ago gives 2 >= 1,
            // true.
            return lastShownTime.until(LocalDateTime.now(), unit) >= interval
        }
        return true
    }


    private suspend fun isAppOpenLimitExceeded(): Boolean {
        val appOpenCount = repository.getPostponedLaunchRoutSessions()
        // The comparison is strict: with a limit of 3, a count of 4 exceeds it and a count of 3
        // does not.
        return appOpenCount > repository.getPostponeLaunchRoutLimit()
    }

    private suspend fun isCountBeyondLimit(): Boolean {
        // A negative stored rating keeps the threshold from ever being reached, whatever the
        // count.
        if (repository.getUserRating() == Sentiment.NEGATIVE) return false
        val currentCount = repository.getDisplayRateUsSessionCounter()
        return currentCount >= repository.getDisplayRateUsSessionStart()
    }

    fun resolveHomeActivityName(activity: Activity): String {
        val homeActivityClassName = repository.getHomeActivityClassName()

        // GET_ACTIVITIES fills the manifest's activity list. The !! throws if that array is null.
        val activities: Array<ActivityInfo> = activity.packageManager.getPackageInfo(
            activity.packageName,
            PackageManager.GET_ACTIVITIES
        ).activities!!

        val activityNames: List<String> = activities.map { it.name }

        // Prefers an activity name that starts with the package name; otherwise it takes any name
        // ending with the home class name. first() throws NoSuchElementException if no name
        // matches.
        return activityNames.firstOrNull { activityName: String -> activityName.startsWith(activity.packageName) && activityName.endsWith(homeActivityClassName) }
            ?: activityNames.first { it.endsWith(homeActivityClassName) }
    }

    private suspend fun shouldShowOffer(): Boolean {
        if (InAppPurchaseManager.getSubscriptionStateFlow().value is LoadingState) return false
        if (InAppPurchaseManager.getInAppStateFlow().value is LoadingState) return false
        val sessionCount = repository.getOfferOneTimeStartSessionCounter()
        if (sessionCount < repository.getOneTimeStartSession()) return false
        if (repository.getOneTimeDefaultSku().isEmpty()) return false

        val nextOfferTime = repository.getOfferOneTimeEndTime()
        if (nextOfferTime != null) {
            // toHours truncates. A future next-offer time refuses the offer when it is under one
            // hour or 25 or more hours away. Example: 30 minutes ahead gives 0 and is refused, and
            // 5 hours ahead lets the checks go on.
            val hoursLeft = Duration.between(LocalDateTime.now(), nextOfferTime).toHours()
            if (nextOfferTime.isAfter(LocalDateTime.now()) && (hoursLeft < 1L || hoursLeft >= 25L)) return false
        }

        var periodStart = repository.getAppFirstLaunchTime()
        if (periodStart == null) {
            periodStart = LocalDateTime.now()
            repository.setPeriodStartTime(periodStart)
        }
        val now = LocalDateTime.now()
        // Each day since the period start has its own show limit
        val allowed = when (periodStart.until(now, ChronoUnit.DAYS)) {
            // Uses the same day-0 and day-1 counters as shouldRateUs, so shows counted by one
            // method leave fewer for the other on that day. From day 2 on, this offer is never
            // allowed.
            0L -> {
                val count = repository.getOfferPageLaunchCountDayOne()
                if (count >= 0 && count < repository.getDisplayOfferOnResume()) {
                    repository.setOfferPageLaunchCountDayOne(count + 1)
                    true
                } else {
                    false
                }
            }
            1L -> {
                val count = repository.getOfferPageLaunchCountDayTwo()
                if (count >= 0 && count < 2) {
                    repository.setOfferPageLaunchCountDayTwo(count + 1)
                    true
                } else {
                    false
                }
            }
            else -> false
        }
        if (allowed) {
            repository.setLastShowTime(now)
        }
        // The next offer time is set 24 hours ahead when none is stored or the last one passed,
        // whether or not this call was allowed.
        if (nextOfferTime == null || !nextOfferTime.isAfter(LocalDateTime.now())) {
            // The new time is set from now, so the window starts again with each call made after
            // the stored time has passed.
            repository.setNextOfferTime(LocalDateTime.now().plusHours(24L))
        }
        return allowed
    }

    private suspend fun openOfferPage(
        activity: AppCompatActivity, finishOnClose: Boolean
    ) {
        val fromOnboarding = repository.getFirstOfferLaunch()
        val intent = Intent(activity, OfferPageActivity::class.java).apply {
            putExtra(OfferPageActivity.FIRST_LAUNCH_KEY, fromOnboarding)
            putExtra(OfferPageActivity.ARG_FINISH_ON_CLOSE, finishOnClose)
            // The offer page is opened with dismissal disabled.
            putExtra(OfferPageActivity.ARG_CAN_DISMISS, false)
        }
        activity.startActivity(intent)
        // finish() comes after startActivity, so the offer page replaces the caller in the back
        // stack.
        if (finishOnClose) activity.finish()
    }

    private fun openOneTimeOfferPage(
        activity: AppCompatActivity, finishOnClose: Boolean
    ) {
        val intent = Intent(activity, OfferOneTimePageActivity::class.java).apply {
            putExtra(OfferOneTimePageActivity.ARG_FINISH_ON_CLOSE, finishOnClose)
        }
        activity.startActivity(intent)
        if (finishOnClose) activity.finish()
    }

    companion object {
        @Volatile
        var instance: InterstitialController? = null

        fun isLaunchActivity(context: Context, className: String?): Boolean {
            // Get the launch intent for the app's package
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            // Extract the launch activity's full class name
            val launchActivityClass = launchIntent?.component?.className
            // Returns true when no launch intent exists and className is also null, because null
            // == null.
            return launchActivityClass == className
        }

        /**
         * Detects if the current activity or the last tracked fragment is an offer or ad screen.
         */
        fun isOnOfferOrAdScreen(context: Context): Boolean {
            val activityName = AnalyticsAdHelper.currentActivityName(context)

            val isOffer = activityName == OfferPageActivity::class.java.name ||
                    activityName == OfferOneTimePageActivity::class.java.name ||
                    activityName == AdActivity::class.java.name

            if (isOffer) return true

            // Only reached when the current activity is not an offer or ad screen. It then checks
            // the last tracked fragment against the rate and exit dialogs.
            val fragmentName = AnalyticsAdHelper.lastFragmentName()
            return fragmentName == RateUsDialogFragment::class.java.name ||
                    fragmentName == RateUsBottomSheetDialogFragment::class.java.name ||
                    fragmentName == ExitDialogFragment::class.java.name
        }

        /**
         * Checks if the subscription state is purchased.
         */
        fun isPurchased(): Boolean {
            val state =
                InAppPurchaseManager.getSubscriptionStateFlow().value
            // Only a SuccessState holding PURCHASED counts. A loading state, or any other state,
            // counts as not purchased.
            return state is SuccessState && state.data == PurchaseState.PURCHASED
        }
    }
}
