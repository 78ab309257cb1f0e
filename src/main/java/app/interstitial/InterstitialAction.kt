package app.interstitial

import admanager.AdManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * What runs when the interstitial step is over (kind 1): the screen hears that no interstitial is
 * showing any more.
 */
class AdFinishedAction(private val kind: Int, private val unused: Any?) : suspend () -> Unit {
    override suspend fun invoke() {
        if (kind == 1) CoreSdk.interstitialShowDismissed.emit(Unit)
    }
}

/**
 * Shows the interstitial once the ad manager has one loaded, and runs onFinished when it is closed
 * or the load failed; without an ad manager it runs onFinished at once.
 */
suspend fun interstitialAction(mgr: InterstitialController, onFinished: suspend () -> Unit, activity: AppCompatActivity) {
    // Returning onFinished's result ends the function without waiting for any ad.
    val manager = AdManager.manager ?: return onFinished()
    coroutineScope {
        // coroutineScope returns only after this collection ends; ResultCollector gets the
        // launched coroutine's scope and kind 0.
        launch { manager.interstitialState.collect(ResultCollector(activity, onFinished, this, 0)) }
    }
}
