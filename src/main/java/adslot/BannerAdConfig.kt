package adslot

import android.view.ViewGroup

/** What an ad slot shows: a native layout or a banner of a size. */
sealed class AdSpec

/**
 * usePreloaded picks the already loaded native ad over a new load.
 */
data class NativeLayoutSpec(val layoutRes: Int, val usePreloaded: Boolean) : AdSpec()

data class BannerSize(val type: BannerType) : AdSpec()

enum class BannerType {
    ADAPTIVE,
    MEDIUM_RECTANGLE,
    LARGE_BANNER
}

/** The spec of a slot and its ad unit; a null unit takes the configured default. */
data class AdUnit(val spec: AdSpec, val adUnitId: String?)

/**
 * An ad slot: its unit and the view it is shown in, which the caller sets before loading.
 */
open class BannerAdConfig(val adUnit: AdUnit) : app.adtype.AdType() {
    /**
     * lateinit: reading it before the caller sets it throws.
     */
    lateinit var parentView: ViewGroup
}
