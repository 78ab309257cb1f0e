package app.interstitial

import admanager.AdManager
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import utils.ActivityUtils

/**
 * Stores the current activity and, while tracking is not enabled yet, prepares the ad manager
 * for a created activity that is neither the launch activity nor an offer or ad screen.
 */
object ActivityCreatedHandler : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // A weak reference keeps a finished activity from being held in memory by this field.
        CoreSdk.cachedActivityRef = WeakReference(activity)

        // This branch runs only while tracking is off, so prepare may be called for several
        // activities until the flag is set.
        if (!CoreSdk.isTrackingEnabled && activity is AppCompatActivity && activity.lifecycle.currentState == Lifecycle.State.CREATED) {
            val controller = ManagerProvider.getManager(activity)
            val isLaunchActivity = InterstitialController.isLaunchActivity(activity, activity.javaClass.name)
            val isOfferScreen = InterstitialController.isOnOfferOrAdScreen(activity)

            if (!isLaunchActivity && !isOfferScreen) {
                AdManager.prepare(activity, SetTrackingEnabledAction)
            }
        }
    }
}
