/*
 * Banner ad type carrying its size, SMALL unless another is given.
 */
package app.ads2

import app.adtype.AdType

data class JedyBannerAd(val jedyBannerAdSize: JedyBannerAdSize = JedyBannerAdSize.SMALL): AdType()
