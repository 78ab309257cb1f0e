// Stand-in for the Google Mobile Ads SDK (an ad service): the served play-services-ads has no
// nativead/LoadAdError API and its current public API is not served. No ad server is reached: a
// load fills with a plain stand-in ad (a banner that says "Ad", a native ad with plain texts),
// unless a test's own call to MobileAds.failLoadsWith makes loads fail with an error code.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    private var onPaidEventListener: com.google.android.gms.ads.OnPaidEventListener? = null

    abstract fun destroy()

    /**
     * Kept but never called here; the SDK calls it when the ad earns money.
     */
    fun setOnPaidEventListener(listener: com.google.android.gms.ads.OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    abstract val headline: String?
    abstract val body: String?

    companion object {
        /** The plain native ad that a filled load hands out. */
        internal fun standIn(): NativeAd = object : NativeAd() {
            override fun destroy() = Unit
            override val headline = "Ad"
            override val body = "A plain stand-in native ad."
        }
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class NativeAdOptions private constructor() {
    class Builder {
        fun build() = NativeAdOptions()
    }
}
