package app.settings

import app.billing.PurchaseInfo
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.zendavia.jedy_core_sdk.data.models.AdState
import com.zendavia.jedy_core_sdk.data.models.Failed
import com.zendavia.jedy_core_sdk.data.models.Loaded
import com.zendavia.jedy_core_sdk.data.models.Pending
import com.zendavia.jedy_core_sdk.data.models.Idle
import com.zendavia.jedy_core_sdk.data.models.Preferences
import l6.FlowCollector

/**
 * Forwards each upstream value to downstream after a step chosen by kind; a value of the wrong
 * type for that kind throws ClassCastException.
 */
class PreferenceFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kinds 0 and 1 project one field of Preferences, so downstream sees only that field.
            0 -> downstream.emit((value as Preferences).userStatus)
            1 -> downstream.emit((value as Preferences).rateDialogWasShown)
            2 -> {
                // Kind 2 unwraps a result: the failure case rethrows its cause, the success case
                // emits its payload, and the remaining two cases are treated as impossible states.
                when (val it = value as e0.Y_2<*>) {
                    is e0.P_2 -> throw it.b
                    is e0.d_2 -> downstream.emit(it.b)
                    is e0.N_2, is e0.Z_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
            3 -> {
                // Kind 3 is a filter: values of any other type are dropped without emitting.
                if (value is Y0.b_2) downstream.emit(value)
            }
            4 -> downstream.emit(Loaded(value as Unit))
            5 -> downstream.emit(Loaded(value as NativeAd))
            6 -> downstream.emit(Loaded(value as InterstitialAd))
            7 -> downstream.emit(Loaded(value as NativeAd))
            // Kinds 8 and 9 keep the state but discard any loaded payload, so downstream only
            // learns that loading finished.
            8 -> {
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
            // Any kind above 11 falls through to the same SkuDetails mapping as 10.
            10 -> downstream.emit(Loaded(value as SkuDetails))
            11 -> downstream.emit(Loaded(value as PurchaseInfo))
            else -> downstream.emit(Loaded(value as SkuDetails))
        }
    }

}
