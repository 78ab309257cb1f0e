package app.ads

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NativeAdLoadedListener(
  private val continuation: Continuation<Any?>,
  private val manager: BannerAdViewModel,
  private val adUnitId: String
) : OnNativeAdLoadedListener {

  override fun onNativeAdLoaded(nativeAd: NativeAd) {
    // Processing is launched on the main dispatcher in manager's scope, and the caller resumes
    // without waiting for it.
    manager.scope.launch(Dispatchers.Main) {
      manager.processNativeAd(nativeAd, adUnitId)
    }
    continuation.resume(nativeAd)
  }
}
