/*
 * Handles paid-ad callbacks by converting micros to currency units and passing them, with the
 * stored ad unit id and currency code, to PaidEventReporter as a NATIVE source. The constructors
 * only set kind and adUnitId, and kind changes toString alone, not the report.
 */
package app.task

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import app.adtypes.AdSourceType
import app.ads.BannerAdViewModel
import app.revenue.PaidEventReporter

class AdPaidEventListener : OnPaidEventListener {

    @JvmField
    val kind: Int

    @JvmField
    var adUnitId: String? = null

    constructor() {
        kind = 0
    }

    constructor(adUnitId: String?) {
        kind = 2
        this.adUnitId = adUnitId
    }

    constructor(viewModel: BannerAdViewModel, adUnitId: String?) {
        kind = 1
        this.adUnitId = adUnitId
    }

    override fun onPaidEvent(adValue: AdValue) {
        // Convert the micros value into whole currency units
        val currency = adValue.currencyCode
        // For example, 1_500_000 micros becomes 1.5.
        val revenue = adValue.valueMicros / 1_000_000.0
        PaidEventReporter.report(
            adUnitId,
            currency,
            revenue,
            AdSourceType.NATIVE,
        )
    }

    override fun toString(): String {
        // Only the single-id constructor (kind 2) prints "<id>"; the other kinds fall back to the
        // default object text.
        if (kind != 2) {
            return super.toString()
        }
        return "<$adUnitId>"
    }
}
