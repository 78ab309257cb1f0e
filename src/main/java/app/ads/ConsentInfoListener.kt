/*
 * Handles the result of a consent information update. On failure it goes straight to
 * updateConsentStatus. On success it loads the consent form, showing it only if required, and
 * ConsentFormListener finishes the same way once the form closes.
 */
package app.ads

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

internal class ConsentInfoListener(
  private val manager: BannerAdViewModel,
  private val activity: Activity,
  private val consentInformation: ConsentInformation,
  private val continuation: () -> Unit
) :
  OnConsentInfoUpdateSuccessListener, OnConsentInfoUpdateFailureListener {

  /**
   * Same object, with the activity and manager arguments in the other order.
   */
  constructor(
    activity: Activity,
    manager: BannerAdViewModel,
    consentInformation: ConsentInformation,
    continuation: () -> Unit
  ) : this(manager, activity, consentInformation, continuation)

  override fun onConsentInfoUpdateFailure(formError: FormError?) {
    // With no fresh information, whatever consent status is stored is used.
    manager.updateConsentStatus(
      activity as AppCompatActivity,
      consentInformation.consentStatus,
      continuation
    )
  }

  override fun onConsentInfoUpdateSuccess() {
    // The form listener carries the same continuation, so both paths end in one call.
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
      activity,
      ConsentFormListener(
        manager,
        activity,
        consentInformation,
        continuation
      )
    )
  }
}
