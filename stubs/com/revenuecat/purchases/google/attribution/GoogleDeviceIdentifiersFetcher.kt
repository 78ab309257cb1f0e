// Stand-in for RevenueCat's device identifiers fetcher (an attribution service): no advertising
// id is reachable here, so it reports none.
package com.revenuecat.purchases.google.attribution

import android.app.Application
import app.identifiers.DeviceIdentifierCallback

class GoogleDeviceIdentifiersFetcher {
    companion object {
        @JvmStatic
        fun a(fetcher: GoogleDeviceIdentifiersFetcher, application: Application, callback: DeviceIdentifierCallback) =
            callback.onIdentifiers(emptyMap())
    }
}
