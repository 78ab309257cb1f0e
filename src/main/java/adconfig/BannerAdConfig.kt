package adconfig

import adslot.AdUnit
import adslot.BannerSize
import adslot.BannerType

/** An adaptive banner slot on the default banner unit. */
class BannerAdConfig : adslot.BannerAdConfig(AdUnit(BannerSize(BannerType.ADAPTIVE), null))
