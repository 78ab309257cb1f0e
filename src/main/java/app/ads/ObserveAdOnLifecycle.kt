/*
 * Hands the lifecycle coroutine scope to the provider to schedule native ad loading.
 */
package app.ads

import androidx.lifecycle.LifecycleCoroutineScope

/**
 * Observe lifecycle
 */
internal suspend fun observeAdOnLifecycle(provider: AdMobProvider, lifecycleOwner: LifecycleCoroutineScope,) {
    provider.scheduleNativeLoad(lifecycleOwner)
}
