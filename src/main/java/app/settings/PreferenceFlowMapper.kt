/*
 * Wraps a downstream collector and converts each received value according to the integer kind
 * fixed at construction, then forwards the result. Kinds 0 and 1 pull one field out of
 * Preferences. Most other kinds wrap the value in Loaded. Every value is cast without a check, so
 * a value of the wrong type for the kind throws ClassCastException and nothing is emitted.
 */
package app.settings

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.zendavia.jedy_core_sdk.data.models.AdState
import com.zendavia.jedy_core_sdk.data.models.Failed
import com.zendavia.jedy_core_sdk.data.models.Loaded
import com.zendavia.jedy_core_sdk.data.models.Pending
import com.zendavia.jedy_core_sdk.data.models.Idle
import com.zendavia.jedy_core_sdk.data.models.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PreferenceFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Kinds 2 and 3 are not listed, so they fall to the else branch like any other unmatched
        // kind.
        when (kind) {
            0 -> downstream.emit((value as Preferences).userStatus)
            1 -> downstream.emit((value as Preferences).rateDialogWasShown)
            4 -> downstream.emit(Loaded(value as Unit))
            5 -> downstream.emit(Loaded(value as NativeAd))
            6 -> downstream.emit(Loaded(value as InterstitialAd))
            7 -> downstream.emit(Loaded(value as NativeAd))
            8 -> {
                // Pending keeps its value and Idle and Failed pass through unchanged. Loaded drops
                // its payload, so downstream always receives an AdState whose Loaded carries Unit.
                val k = value as AdState
                downstream.emit(
                    when (k) {
                        is Pending -> Pending(k.value)
                        Idle -> Idle
                        Failed -> Failed
                        is Loaded -> Loaded(Unit)
                    }
                )
            }
            // Kind 9 applies the same AdState conversion as kind 8.
            9 -> {
                val k = value as AdState
                downstream.emit(
                    when (k) {
                        is Pending -> Pending(k.value)
                        Idle -> Idle
                        Failed -> Failed
                        is Loaded -> Loaded(Unit)
                    }
                )
            }
            // Kinds 10 and 11 wrap billing objects, and the else branch also casts to SkuDetails.
            10 -> downstream.emit(Loaded(value as SkuDetails))
            11 -> downstream.emit(Loaded(value as Purchase))
            else -> downstream.emit(Loaded(value as SkuDetails))
        }
    }

}
