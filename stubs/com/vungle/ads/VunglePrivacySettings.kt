// Stand-in for the Vungle (Liftoff) ad SDK, an ad service the registry does not serve. It keeps
// the privacy choices it is given.
package com.vungle.ads

object VunglePrivacySettings {
    var gdprConsent: Boolean? = null
        private set
    var gdprMessageVersion: String? = null
        private set
    var ccpaConsent: Boolean? = null
        private set

    @JvmStatic
    fun setGDPRStatus(optIn: Boolean, messageVersion: String) {
        gdprConsent = optIn
        gdprMessageVersion = messageVersion
    }

    @JvmStatic
    fun setCCPAStatus(optIn: Boolean) {
        ccpaConsent = optIn
    }
}
