// Stand-in for the Kotlin extensions of Play Billing's billing-ktx, which the registry serves only
// for billing 7 and later (no SkuDetails there). Each call suspends on the real BillingClient
// callback of billing 5.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    suspendCancellableCoroutine { cont ->
        querySkuDetailsAsync(params) { result, list -> cont.resume(SkuDetailsResult(result, list)) }
    }

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { cont -> acknowledgePurchase(params) { result -> cont.resume(result) } }

suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult =
    suspendCancellableCoroutine { cont ->
        queryPurchasesAsync(skuType) { result, list -> cont.resume(PurchasesResult(result, list)) }
    }
