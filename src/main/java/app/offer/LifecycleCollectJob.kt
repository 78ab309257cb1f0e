package app.offer

import com.zendavia.jedy_core_sdk.ui.OfferPageActivity

/** Shows the offer page's try-limited button or its close button, as the settings say. */
class LifecycleCollectJob(private val activity: OfferPageActivity) {
    suspend fun run() {
        // A new updater is made on each run, so no state carries over between runs.
        TryLimitedVisibilityUpdater(activity).update()
    }
}
