/*
 * Suspends until InterstitialLoadCallback reports the result. It returns the ad as Any?, or throws
 * the load error.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.coroutines.suspendCoroutine

internal suspend fun loadInterstitialAd(context: Context, adUnitId: String) =
  suspendCoroutine<Any?> {
    val builder = AdRequest.Builder()
    // The request carries no extra targeting or options.
    val request = builder.build()
    val callback = InterstitialLoadCallback(it)
    InterstitialAd.load(context, adUnitId, request, callback)
  }
