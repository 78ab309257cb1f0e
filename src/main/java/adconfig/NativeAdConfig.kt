package adconfig

import adslot.AdUnit
import adslot.NativeLayoutSpec

/** A native ad slot shown in the given layout, from the preloaded ad or a new load. */
class NativeAdConfig(layoutRes: Int, usePreloaded: Boolean) :
    adslot.BannerAdConfig(AdUnit(NativeLayoutSpec(layoutRes, usePreloaded), null))
