package admanager

import android.app.Activity
import app.ads.BannerAdViewModel
import app.ads.ConsentInfoListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.zendavia.jedy_core_sdk.data.models.Loaded

/**
 * Holds the app's ad manager; the Application sets it when its ad provider serves ads, and it
 * stays null otherwise.
 */
object AdManager {
    @JvmStatic
    var manager: BannerAdViewModel? = null

    /** The interstitial loaded and not shown yet: one set here, else the one the manager loaded. */
    @JvmStatic
    var interstitial: InterstitialAd? = null
        get() = field ?: (manager?.interstitialState?.value as? Loaded)?.value as? InterstitialAd

    /**
     * Asks for the user's consent where the law needs it, then initializes the ads SDK and runs
     * onDone.
     */
    @JvmStatic
    fun prepare(activity: Activity, onDone: () -> Unit) {
        // Without a manager this returns before onDone runs, so onDone is never called.
        val manager = manager ?: return
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        val listener = ConsentInfoListener(manager, activity, consentInformation, onDone)
        // The same listener receives both the success and the failure callback, so it decides what
        // runs after either.
        consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), listener, listener)
    }

    /** Shows the loaded interstitial once; without one it does nothing and returns false. */
    @JvmStatic
    fun showInterstitial(activity: Activity): Boolean {
        val ad = interstitial ?: return false
        // Cleared before show so a second call does not show the same set ad again.
        interstitial = null
        ad.show(activity)
        return true
    }
}
