package app.interstitial

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Starts the named activity with the launch argument, stores the first-open flag
 * if it is not set yet and finishes the current activity.
 */
suspend fun restartActivityCoroutine(
    activity: AppCompatActivity,
    activityClassName: String,
    controller: InterstitialController,
    isOnOfferActivity: Boolean
) {
    // Class.forName throws for an unknown name before anything is started or stored.
    val intent = Intent(activity, Class.forName(activityClassName))
    intent.putExtra(controller.launchArgKey, isOnOfferActivity)
    activity.startActivity(intent)

    val isFirstOpen = controller.repository.isHomeActivityLaunched()
    // The flag is written only when unset, so later restarts leave it as it is.
    if (!isFirstOpen) {
        controller.repository.setFirstOpenFlag()
    }
    activity.finish()
}
