/*
 * Works like launchLifecycleAd, except that the ResultCollector's last argument is 3.
 */
package app.ads

import androidx.lifecycle.LifecycleOwner
import app.interstitial.AnalyticsAdHelper
import app.interstitial.ResultCollector
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.launchLifecycleAdAlt(lifecycleOwner: LifecycleOwner, adLoader: AdLoader) =
  AnalyticsAdHelper
    .createSubscriptionFlow()
    .collect(ResultCollector(lifecycleOwner, adLoader, this, 3))
