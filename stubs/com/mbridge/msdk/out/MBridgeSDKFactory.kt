// Stand-in for the Mintegral (MBridge) ad SDK, an ad service the registry does not serve. It keeps
// the privacy choices it is given.
package com.mbridge.msdk.out

import android.content.Context

class MBridgeSDK internal constructor() {
    var consentStatus = 0
        private set
    var doNotTrack = false
        private set

    fun setConsentStatus(context: Context, status: Int) {
        consentStatus = status
    }

    fun setDoNotTrackStatus(doNotTrack: Boolean) {
        this.doNotTrack = doNotTrack
    }
}

object MBridgeSDKFactory {
    private val sdk = MBridgeSDK()

    @JvmStatic
    fun getMBridgeSDK() = sdk
}
