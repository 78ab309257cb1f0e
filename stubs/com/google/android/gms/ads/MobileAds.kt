// Stand-in for the Google Mobile Ads SDK (an ad service): the served play-services-ads has no
// nativead/LoadAdError API and its current public API is not served. No ad server is reached: a
// load fills with a plain stand-in ad (a banner that says "Ad", a native ad with plain texts),
// unless a test's own call to MobileAds.failLoadsWith makes loads fail with an error code. A
// stand-in full-screen ad reports a plain stand-in paid value when it shows.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    /** The error code every load fails with, or null while loads fill. Only tests set it. */
    @Volatile
    private var failureCode: Int? = null

    /** How many times initialize was called. */
    @JvmStatic
    @Volatile
    var initializations = 0
        private set

    /** Completes on the main thread with an empty adapter status map. */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // The status map is always empty here; the real SDK lists each mediation adapter's state.
        initializations++
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(InitializationStatus(emptyMap())) }
    }

    /** The value a stand-in full-screen ad reports as paid when it shows, in micros of USD. */
    @JvmStatic
    var standInValueMicros = 10_000L

    /** For tests only: later loads fail with this error code, or fill again with null. */
    @JvmStatic
    fun failLoadsWith(code: Int?) {
        failureCode = code
    }

    /** Answers a load on the main thread: filled, or failed with the code a test set. */
    internal fun load(listener: AdListener?, fill: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            val code = failureCode
            if (code != null) {
                listener?.onAdFailedToLoad(LoadAdError(code, "Load failed."))
            } else {
                fill()
                listener?.onAdLoaded()
            }
        }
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
    open fun onAdClicked() = Unit
    open fun onAdFailedToLoad(error: LoadAdError) = Unit
    open fun onAdLoaded() = Unit
    open fun onAdOpened() = Unit
}

/** An ad's paid value: micros of the currency and how precise it is. */
class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val MEDIUM_RECTANGLE = AdSize(300, 250)
        @JvmField
        val LARGE_BANNER = AdSize(320, 100)

        /**
         * Height is fixed at 50 here; the real SDK derives it from the device and orientation.
         */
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
