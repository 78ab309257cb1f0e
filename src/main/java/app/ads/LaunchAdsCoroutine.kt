/*
 * Suspends while collecting the analytics subscription flow with a ResultCollector built from this
 * request, the view model, the lifecycle owner and 1.
 */
package app.ads

import androidx.lifecycle.LifecycleOwner
import app.ads2.BannerRequest
import app.interstitial.AnalyticsAdHelper
import app.interstitial.ResultCollector

internal suspend fun BannerRequest.launchAdsCoroutine(manager: BannerAdViewModel, lifecycleOwner: LifecycleOwner) =
  AnalyticsAdHelper
    .createSubscriptionFlow()
    .collect(ResultCollector(this, manager, lifecycleOwner, 1))
