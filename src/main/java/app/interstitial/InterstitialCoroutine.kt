/*
 * Starts the interstitial flow either through the helper's launchAd or by running
 * interstitialAction once the activity's lifecycle reaches created.
 */
package app.interstitial

import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity

suspend fun interstitial(mgr: InterstitialController, activity: AppCompatActivity) {
    val readyOnly = mgr.repository.isInterstitialLaunchReadyOnly()
    if (readyOnly) {
        AnalyticsAdHelper.launchAd(activity, true)
    } else {
        val isLoaded = AdFinishedAction(1, null)
        activity.lifecycleScope.launchWhenCreated { interstitialAction(mgr, isLoaded, activity) }
    }
}
