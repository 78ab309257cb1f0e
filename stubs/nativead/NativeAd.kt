// Stand-ins for the AdMob mediation adapters' Pangle native ad (a mediated ad) as
// util/loader/CallbackAdapter reports its clicks and impressions to the mediation callback.
package nativead

interface MediationNativeAdCallback {
    fun reportAdClicked()

    fun reportAdImpression()
}

class NativeAd(@JvmField var adCallback: MediationNativeAdCallback? = null)

/** The Facebook mediation adapter's native ad mapper and its video callback. */
interface MediationVideoCallback {
    fun onVideoComplete()
}

class NativeAdMapper(@JvmField var nativeAdCallback: MediationVideoCallback? = null)
