package app.interstitial

import compass.LocationSettingsCompleteListener
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the user's plan for the main screen: each change shows or hides its ad views.
 */
class StoreCollector(private val listener: LocationSettingsCompleteListener, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The value and kind go unused; every emission calls updateAdsVisibility.
        listener.activity.updateAdsVisibility()
    }
}
