// Stand-in for the Google Mobile Ads SDK (an ad service): the served play-services-ads has no
// interstitial API of this form. No ad server is reached: a load fills with a plain stand-in
// interstitial, which reports its paid value, itself shown and then dismissed, unless a test's
// own call to MobileAds.failLoadsWith makes loads fail.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

abstract class InterstitialAd {
    private var fullScreenContentCallback: FullScreenContentCallback? = null
    private var onPaidEventListener: OnPaidEventListener? = null

    fun getFullScreenContentCallback() = fullScreenContentCallback

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        fullScreenContentCallback = callback
    }

    fun getOnPaidEventListener() = onPaidEventListener

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            MobileAds.load(object : com.google.android.gms.ads.AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) = callback.onAdFailedToLoad(error)
            }) {
                callback.onAdLoaded(object : InterstitialAd() {
                    // Reports showed and dismissed at once and never onAdImpression; the real ad
                    // stays up until the user closes it.
                    override fun show(activity: Activity) {
                        getOnPaidEventListener()?.onPaidEvent(AdValue(0, "USD", MobileAds.standInValueMicros))
                        getFullScreenContentCallback()?.onAdShowedFullScreenContent()
                        getFullScreenContentCallback()?.onAdDismissedFullScreenContent()
                    }
                })
            }
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) = Unit
    open fun onAdFailedToLoad(error: LoadAdError) = Unit
}
