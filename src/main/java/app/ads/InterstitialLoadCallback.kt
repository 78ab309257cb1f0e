/*
 * Turns an interstitial load result into a coroutine resumption. It resumes with the loaded
 * InterstitialAd, or throws an Exception carrying the load error message.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class InterstitialLoadCallback(
  private val continuation: Continuation<Any?>
) : InterstitialAdLoadCallback() {

  override fun onAdFailedToLoad(adError: LoadAdError) {
    continuation.resumeWithException(Exception(adError.message))
  }

  override fun onAdLoaded(interstitialAd: InterstitialAd) {
    continuation.resume(interstitialAd)
  }
}
