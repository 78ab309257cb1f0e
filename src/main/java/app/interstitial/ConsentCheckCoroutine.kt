package app.interstitial

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import utils.ActivityUtils

/**
 * Launches the messaging flow unless the activity is the launch activity, the stored
 * setting is off or the next check is to be skipped.
 */
suspend fun consentCheckCoroutine(controller: InterstitialController, context: Context, activity: Activity) {
    if (InterstitialController.isLaunchActivity(context, activity.javaClass.name)) return

    val showConsent = controller.repository.isShowOnResume()
    if (!showConsent) return

    // The skip flag is used up by one check, and only by a check that got past the launch-activity
    // and setting tests.
    if (controller.skipNextCheck) {
        controller.skipNextCheck = false
        return
    }

    val appCompatActivity = activity as AppCompatActivity
    appCompatActivity.lifecycleScope.launchWhenCreated {
        showInterstitialCoroutine(appCompatActivity, false)
    }
}
