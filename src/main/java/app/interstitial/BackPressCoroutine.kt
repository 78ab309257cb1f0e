/*
 * Routes a back press. If the controller's time check passes, the offer page relaunches with false
 * or the activity goes back, and then a delayed action is scheduled; otherwise the launch route
 * mode decides.
 */
package app.interstitial

import com.zendavia.jedy_core_sdk.data.models.AdMode as AppLaunchRouteMode
import androidx.appcompat.app.AppCompatActivity

suspend fun backPress(mgr: InterstitialController, activity: AppCompatActivity, isOfferPage: Boolean) {
    if (mgr.isEligibleByTime()) {
        if (isOfferPage) {
            mgr.launchFromActivity(activity, false)
        } else {
            activity.onBackPressed()
        }
        mgr.scheduleDelayedAction()
        return
    }

    when (mgr.repository.getAppLaunchRoutMode()) {

        AppLaunchRouteMode.OFFER_INTERSTITIAL -> {
            if (isOfferPage) {
                mgr.launchFromActivity(activity, true)
            } else {
                activity.onBackPressed()
                // Only OFFER_INTERSTITIAL mode, off the offer page, also shows the rate dialog
                // after going back.
                mgr.showRateUsDialog()
            }

        }

        else -> {
            if (isOfferPage) mgr.launchFromActivity(activity, false) else activity.onBackPressed()
        }
    }
}
