// Stand-in for Google's User Messaging Platform (consent for ads), which the registry does not
// serve. No consent server is reached: consent is reported as not required and no form shows,
// unless a test's own call to UserMessagingPlatform.requireConsent makes it required; then the form
// "shows" and is answered with consent obtained.
package com.google.android.ump

import android.app.Activity
import android.content.Context

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

class ConsentInformation internal constructor() {
    var consentStatus: Int = ConsentStatus.UNKNOWN
        private set

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener,
    ) {
        // This count exists only in this stub, for tests.
        UserMessagingPlatform.consentRequests++
        consentStatus = if (UserMessagingPlatform.required) ConsentStatus.REQUIRED else ConsentStatus.NOT_REQUIRED
        activity.runOnUiThread { onSuccess.onConsentInfoUpdateSuccess() }
    }

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError?)
    }

    internal fun obtain() {
        consentStatus = ConsentStatus.OBTAINED
    }
}

object UserMessagingPlatform {
    private val consentInformation = ConsentInformation()

    @Volatile
    internal var required = false

    /** How many consent updates were asked for. */
    @JvmStatic
    @Volatile
    var consentRequests = 0
        internal set

    /** For tests only: whether consent is required where the user is. */
    @JvmStatic
    fun requireConsent(required: Boolean) {
        this.required = required
    }

    @JvmStatic
    fun getConsentInformation(context: Context) = consentInformation

    /** A required form is answered with consent obtained; the listener then hears it is gone. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        // Consent counts as obtained with no user choice; the real form records the user's answer.
        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) consentInformation.obtain()
        activity.runOnUiThread { listener.onConsentFormDismissed(null) }
    }
}
