/*
 * Runs the per-activity ad, consent and analytics hooks as the app's activity lifecycle callbacks.
 * On create and on start, the activity goes to ActivityCreatedHandler, which caches it and may
 * prepare the ad manager. On create, an AppCompatActivity also gets a consent check and, if its
 * intent carries the launch argument, a forced interstitial. Start registers the fragment
 * callbacks and logs a screen view, and stop unregisters them. Resume, stop and destroy each clear
 * CoreSdk.pendingAction.
 */
package app.interstitial

import analytics.AnalyticsTracker
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import tracking.FragmentLifecycleTracker

/**
 * Reacts to activity lifecycle events: launches the per-activity flows, registers the
 * fragment callbacks and logs screen views.
 */
class ActivityLifecycleTracker(
    val activityNames: Map<Class<*>, String>
) : Application.ActivityLifecycleCallbacks {

    /**
     * One tracker instance is shared by every activity, and unregistering in onActivityStopped
     * must pass this same object to take effect.
     */
    val fragmentCallbacks = FragmentLifecycleTracker(this)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityCreatedHandler.invoke(activity)

        val controller = ManagerProvider.getManager(activity)
        val canShowTriggeredPrompt = activity is AppCompatActivity

        if (canShowTriggeredPrompt) {
            val appCompatActivity = activity as AppCompatActivity
            // launchWhenCreated runs the block once the lifecycle reaches CREATED and cancels it
            // when the activity is destroyed.
            appCompatActivity.lifecycleScope.launchWhenCreated { consentCheckCoroutine(controller, appCompatActivity, appCompatActivity) }
        }
        if (canShowTriggeredPrompt) {
            val appCompatActivity = activity as AppCompatActivity
            // restartActivityCoroutine sets this extra to its isOnOfferActivity value, and a
            // missing extra reads as false. When it is true, the interstitial is shown with
            // forceShow set to true.
            if (appCompatActivity.intent.getBooleanExtra(controller.launchArgKey, false)) {
                appCompatActivity.lifecycleScope.launchWhenCreated { showInterstitialCoroutine(appCompatActivity, true) }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        CoreSdk.pendingAction = null
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        CoreSdk.pendingAction = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityStarted(activity: Activity) {
        ActivityCreatedHandler.invoke(activity)

        if (activity is AppCompatActivity) {
            // Passing false for recursive limits the callbacks to fragments of this activity's own
            // manager, not child fragments.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
        }

        // Auto-track activity start for analytics
        val eventName = activityNames[activity.javaClass] ?: activity.javaClass.simpleName
        // For an unmapped class such as MainActivity, both arguments are "MainActivity". A mapped
        // class logs its mapped name and still passes the simple class name second.
        AnalyticsTracker.logScreenView(
            eventName,
            activity.javaClass.simpleName
        )
    }

    override fun onActivityStopped(activity: Activity) {
        CoreSdk.pendingAction = null
        if (activity is AppCompatActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
        }
    }
}
