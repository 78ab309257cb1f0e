// Stand-in for the RevenueCat purchases SDK, a billing service: the served versions need Play
// Billing 7, which drops the SkuDetails API that the app's own billing uses. It keeps the
// configuration it is given and sends nothing anywhere.
package com.revenuecat.purchases

import android.content.Context

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    /** Device identifiers are for attribution, which this stand-in does not do. */
    fun collectDeviceIdentifiers() = Unit

    companion object {
        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases was not configured")

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}
