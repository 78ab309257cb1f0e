package app.ads

import androidx.lifecycle.A_2

/**
 * Observe lifecycle
 */
private suspend fun observeAdOnLifecycle(provider: AdMobProvider, lifecycleOwner: A_2,) {
    // The native load is tied to this lifecycle owner.
    provider.scheduleNativeLoad(lifecycleOwner)
}
