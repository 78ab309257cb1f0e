package app.ads2

import adslot.BannerType

/** Banner sizes and the banner each one loads. */
enum class JedyBannerAdSize(val type: BannerType) {
    /**
     * SMALL is the only size, and it loads an adaptive banner.
     */
    SMALL(BannerType.ADAPTIVE)
}
