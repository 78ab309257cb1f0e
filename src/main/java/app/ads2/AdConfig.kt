/*
 * Pairs an ad type with an optional ad unit string.
 */
package app.ads2

import app.adtype.AdType

data class AdConfig(
    val jedyAdType: AdType,
    val adUnit: String?
)
