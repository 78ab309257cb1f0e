/*
 * Schedules the native load, then refreshes the banner, in a scope the caller supplies.
 */
package app.ads

import androidx.lifecycle.LifecycleCoroutineScope

internal suspend fun BannerAdViewModel.loadThenShowAds(lifecycleOwner: LifecycleCoroutineScope) {
  scheduleNativeLoad(lifecycleOwner)
  refreshBanner(lifecycleOwner)
}
