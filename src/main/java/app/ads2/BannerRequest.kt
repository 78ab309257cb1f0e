/*
 * Bundles a banner's view container with the ad configuration to use.
 */
package app.ads2

import android.view.ViewGroup

data class BannerRequest(
    val container: ViewGroup,
    val adConfig: AdConfig
)
