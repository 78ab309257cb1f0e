// Stand-in for the Google Mobile Ads SDK (an ad service): the served play-services-ads has no
// nativead/LoadAdError API and its current public API is not served. No ad server is reached: a
// load fills with a plain stand-in ad (a banner that says "Ad", a native ad with plain texts),
// unless a test's own call to MobileAds.failLoadsWith makes loads fail with an error code.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var adSize: AdSize? = null
        private set

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    /**
     * Loads even without an ad size or unit id set; the real AdView throws IllegalStateException
     * in that case.
     */
    fun loadAd(request: AdRequest) = MobileAds.load(adListener) {
        removeAllViews()
        addView(android.widget.TextView(context).apply { text = "Ad" })
    }
}

class AdLoader private constructor(
    private val listener: AdListener?,
    private val onLoaded: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener?,
) {
    fun loadAd(request: AdRequest) = MobileAds.load(listener) {
        onLoaded?.onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd.standIn())
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var listener: AdListener? = null
        private var onLoaded: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener? = null

        fun forNativeAd(onLoaded: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener) = apply { this.onLoaded = onLoaded }
        fun withAdListener(listener: AdListener) = apply { this.listener = listener }
        fun withNativeAdOptions(options: com.google.android.gms.ads.nativead.NativeAdOptions) = this
        fun build() = AdLoader(listener, onLoaded)
    }
}
