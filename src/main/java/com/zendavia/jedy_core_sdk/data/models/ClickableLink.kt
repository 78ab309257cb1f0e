/*
 * Pairs a piece of text with a URL string.
 */
package com.zendavia.jedy_core_sdk.data.models

data class ClickableLink(
    val clickableText: String,
    val url: String,
)
