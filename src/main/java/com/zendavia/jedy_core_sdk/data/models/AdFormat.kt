package com.zendavia.jedy_core_sdk.data.models

/**
 * Formats an ad unit can serve.
 */
enum class AdFormat {
    /**
     * Declaration order sets the ordinals: BANNER is 0, NATIVE is 1.
     */
    BANNER,
    NATIVE
}
