package app.ads2

import h5.BannerType

/** Banner sizes and the banner each one loads. */
enum class JedyBannerAdSize(val type: BannerType) {
    SMALL(BannerType.ADAPTIVE)
}
