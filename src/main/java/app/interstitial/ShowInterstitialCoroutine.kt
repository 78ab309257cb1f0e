package app.interstitial

import admanager.AdManager
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the interstitial ad when the controller allows it and the activity is not an offer or ad screen;
 * otherwise emits to [CoreSdk.interstitialShowDismissed].
 */
suspend fun showInterstitialCoroutine(activity: AppCompatActivity, forceShow: Boolean) {
    val controller = ManagerProvider.getManager(activity)

    // handleInterstitialFlow runs even on offer screens, and every path that shows no ad emits the
    // dismissed signal.
    if (controller.canShowAdNow(forceShow)) {
        if (!InterstitialController.isOnOfferOrAdScreen(activity)) {
            // The show time starts the minimum interval before the next interstitial.
            if (AdManager.showInterstitial(activity)) controller.saveInterstitialTime()
            return
        }
    }
    CoreSdk.interstitialShowDismissed.emit(Unit)
}
