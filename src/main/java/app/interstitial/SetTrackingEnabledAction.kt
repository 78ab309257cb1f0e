package app.interstitial

/**
 * Sets [CoreSdk.isTrackingEnabled] to true.
 */
object SetTrackingEnabledAction : () -> Unit {
    override fun invoke() {
        // Once this is true, ActivityCreatedHandler no longer prepares the ad manager for new
        // activities.
        CoreSdk.isTrackingEnabled = true
    }
}
