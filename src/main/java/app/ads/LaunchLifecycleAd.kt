/*
 * Suspends while collecting the analytics subscription flow with a ResultCollector built from the
 * lifecycle owner, the loader, this scope and 2.
 */
package app.ads

import androidx.lifecycle.LifecycleOwner
import app.interstitial.AnalyticsAdHelper
import app.interstitial.ResultCollector
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.launchLifecycleAd(lifecycleOwner: LifecycleOwner, adLoader: AdLoader) =
  AnalyticsAdHelper
    .createSubscriptionFlow()
    .collect(ResultCollector(lifecycleOwner, adLoader, this, 2))
