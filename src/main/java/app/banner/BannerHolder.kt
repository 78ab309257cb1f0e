package app.banner

/** A banner slot: its container and what it shows. */
typealias BannerHolder = app.ads2.BannerRequest
