/*
 * Describes one feature: an Int icon, a title, and a premium-only flag.
 */
package com.zendavia.jedy_core_sdk.data.models

data class OfferFeature(
    val icon: Int,
    val title: String,
    val premiumOnly: Boolean,
)
