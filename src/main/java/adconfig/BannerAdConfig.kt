package adconfig

import h5.AdUnit
import h5.BannerSize
import h5.BannerType

/** An adaptive banner slot on the default banner unit. */
class BannerAdConfig : h5.BannerAdConfig(AdUnit(BannerSize(BannerType.ADAPTIVE), null))
