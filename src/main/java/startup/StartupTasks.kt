package startup

import androidx.lifecycle.lifecycleScope
import app.billing.InAppPurchaseManager
import com.galrilix.smart.gpslocation.share.compass.SplashDGActivity
import com.zendavia.jedy_core_sdk.data.models.LoadingState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The SDK's start on the splash screen: waits until the user's purchases are known, for at most
 * [BILLING_WAIT_MS], then hands on to the callback.
 */
object StartupTasks {
    const val BILLING_WAIT_MS = 5000L

    @JvmStatic
    fun run(activity: SplashDGActivity, callback: () -> Unit) {
        // Tied to the activity: if it is destroyed first, the callback does not run.
        activity.lifecycleScope.launch {
            // On timeout the result is dropped and the callback runs anyway; a slow billing load
            // holds the start for at most 5 s.
            withTimeoutOrNull(BILLING_WAIT_MS) {
                InAppPurchaseManager.getSubscriptionStateFlow().first { it !is LoadingState }
            }
            callback()
        }
    }
}
