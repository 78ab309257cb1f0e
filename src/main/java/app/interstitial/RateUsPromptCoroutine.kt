package app.interstitial

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

/**
 * Stores a counter value of 0 and then launches the rating prompt for the activity.
 */
suspend fun rateUsPromptCoroutine(controller: InterstitialController, activity: Activity) {
    // The counter goes back to 0 before the prompt starts, whatever the prompt's outcome.
    controller.repository.setDisplayRateUsSessionCounter(0)
    val appCompatActivity = activity as AppCompatActivity
    val rateController = ManagerProvider.getManager(appCompatActivity)
    appCompatActivity.lifecycleScope.launchWhenStarted {
        // There is no listener, so a negative sentiment shows nothing and calls nothing.
        reviewRequestCoroutine(
            rateController,
            null,
            appCompatActivity
        )
    }
}
