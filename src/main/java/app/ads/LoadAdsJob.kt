/*
 * Starts native and banner loading in the owner's lifecycleScope, so that work is tied to that
 * lifecycle.
 */
package app.ads

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

internal suspend fun BannerAdViewModel.loadAds(lifecycleOwner: LifecycleOwner) {
  val lifecycleScope = lifecycleOwner.lifecycleScope
  scheduleNativeLoad(lifecycleScope)
  refreshBanner(lifecycleScope)
}
