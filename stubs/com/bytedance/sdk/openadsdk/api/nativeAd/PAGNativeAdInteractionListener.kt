// Stand-in for Pangle's native ad interaction listener (Pangle's SDK is not served).
package com.bytedance.sdk.openadsdk.api.nativeAd

interface PAGNativeAdInteractionListener {
    fun onAdClicked()

    fun onAdShowed()

    fun onAdDismissed()
}
