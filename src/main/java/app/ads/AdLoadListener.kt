/*
 * Bridges a banner AdView's load callbacks into a suspended coroutine and reports clicks and
 * openings. The first load result resumes the waiting coroutine, either normally or with the error
 * message. Later refresh results are ignored.
 */
package app.ads

import app.events.PaidEventReporter
import app.interstitial.AnalyticsAdHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AdLoadListener(
  private val manager: BannerAdViewModel,
  private val continuation: Continuation<Any?>,
  private val adView: AdView
) : AdListener() {

  override fun onAdClicked() {
    super.onAdClicked()
    // Each click is reported under the view's ad unit id.
    PaidEventReporter.reportAdClick(adView.adUnitId)
  }

  // A refreshing banner reports each later load too; only the first one resumes the load.
  private var resumed = false

  override fun onAdFailedToLoad(adError: LoadAdError) {
    if (resumed) return
    resumed = true
    continuation.resumeWithException(Throwable(adError.message))
  }

  override fun onAdLoaded() {
    super.onAdLoaded()
    if (resumed) return
    resumed = true
    continuation.resume(Unit)
  }

  override fun onAdOpened() {
    super.onAdOpened()
    // The application context is passed rather than the view model's context itself.
    AnalyticsAdHelper.enableAds(manager.context.applicationContext)
  }
}
