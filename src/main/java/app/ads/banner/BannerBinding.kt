package app.ads.banner

import com.zendavia.jedy_core_sdk.providers.ads.ui.AdView

/** Sizes of the predefined banners. */
typealias BannerSize = adslot.BannerType

/** How an XML ad slot looks: a predefined banner size or a native ad in a custom layout. */
sealed class BannerStyle

/**
 * Sizes come from adslot.BannerType through the BannerSize alias, so XML slots and code slots
 * share one set of sizes.
 */
data class PredefinedBannerStyle(val size: BannerSize) : BannerStyle()

data class CustomBannerStyle(val styleRes: Int, val isToneDark: Boolean) : BannerStyle()

/** An XML ad slot's style and ad unit. */
data class BannerConfig(val style: BannerStyle, val unituuid: String)

/** The XML ad slot and what it shows. */
data class BannerBinding(val adView: AdView, val config: BannerConfig)
