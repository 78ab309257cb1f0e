package common

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.interstitial.InterstitialController
import app.interstitial.restartActivityCoroutine
import com.galrilix.smart.gpslocation.share.compass.SplashDGActivity
import com.zendavia.jedy_core_sdk.data.models.AdMode
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import kotlinx.coroutines.launch

/**
 * What the splash screen does once the start is done (kind 2): it leaves for the home activity,
 * or, by the launch route mode, for the offer page first. A premium user always goes home; the
 * offer waits out the postponed sessions first. Interstitial modes ask the home activity to show
 * an interstitial at its start.
 */
class SplashCallback(
    val kind: Int,
    private val controller: InterstitialController,
    private val activity: SplashDGActivity,
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            val repository = controller.repository
            val mode = repository.getAppLaunchRoutMode()
            val home = controller.resolveHomeActivityName(activity)
            // Checked first: a premium user or no route mode goes straight home with no
            // interstitial.
            if (InterstitialController.isPurchased() || mode == AdMode.NONE) {
                restartActivityCoroutine(activity, home, controller, false)
            } else if (mode == AdMode.INTERSTITIAL_ONLY) {
                // This mode never shows the offer and never counts postponed sessions.
                restartActivityCoroutine(activity, home, controller, true)
            } else if (repository.getPostponedLaunchRoutSessions() < repository.getPostponeLaunchRoutLimit()) {
                repository.incrementPostponedLaunchRoutSessions()
                // Only the offer-interstitial mode adds an interstitial to a postponed start.
                restartActivityCoroutine(activity, home, controller, mode == AdMode.OFFER_INTERSTITIAL)
            } else {
                val intent = Intent(activity, OfferPageActivity::class.java)
                intent.putExtra(OfferPageActivity.FROM_SPLASH_SCREEN_KEY, true)
                intent.putExtra(OfferPageActivity.FIRST_LAUNCH_KEY, repository.getFirstOfferLaunch())
                activity.startActivity(intent)
                // Finished so that going back from the offer page does not return to the splash.
                activity.finish()
            }
        }
    }
}
