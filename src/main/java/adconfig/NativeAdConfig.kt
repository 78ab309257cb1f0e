package adconfig

import h5.AdUnit
import h5.NativeLayoutSpec

/** A native ad slot shown in the given layout, from the preloaded ad or a new load. */
class NativeAdConfig(layoutRes: Int, usePreloaded: Boolean) :
    h5.BannerAdConfig(AdUnit(NativeLayoutSpec(layoutRes, usePreloaded), null))
