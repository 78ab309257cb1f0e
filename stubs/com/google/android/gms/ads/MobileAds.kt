// Stand-in for the Google Mobile Ads SDK (an ad service): the served play-services-ads has no
// nativead/LoadAdError API and its current public API is not served. No ad server is reached, so
// every load ends in a no-fill error, as the SDK reports it when nothing is served.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    /** Completes on the main thread with an empty adapter status map. */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(InitializationStatus(emptyMap())) }
    }

    internal fun noFill(listener: AdListener?) {
        Handler(Looper.getMainLooper()).post { listener?.onAdFailedToLoad(LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.")) }
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message) {
    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

abstract class AdListener {
    open fun onAdFailedToLoad(error: LoadAdError) = Unit
    open fun onAdLoaded() = Unit
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val MEDIUM_RECTANGLE = AdSize(300, 250)
        @JvmField
        val LARGE_BANNER = AdSize(320, 100)

        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

/** The activity the SDK shows full-screen ads in. */
class AdActivity : android.app.Activity()

abstract class FullScreenContentCallback {
    open fun onAdClicked() = Unit
    open fun onAdDismissedFullScreenContent() = Unit
    open fun onAdFailedToShowFullScreenContent(error: AdError) = Unit
    open fun onAdImpression() = Unit
    open fun onAdShowedFullScreenContent() = Unit
}
