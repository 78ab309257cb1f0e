/*
 * Runs when the consent form closes. It passes the current consent status and the continuation to
 * the view model.
 */
package app.ads

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

internal class ConsentFormListener(
  private val manager: BannerAdViewModel,
  private val activity: Activity,
  private val consentInformation: ConsentInformation,
  private val continuation: () -> Unit
) : OnConsentFormDismissedListener {

  override fun onConsentFormDismissed(formError: FormError?) {
    // Errors are ignored, and the status is read again afterwards. The cast throws if the activity
    // isn't an AppCompatActivity.
    manager.updateConsentStatus(
      activity as AppCompatActivity,
      consentInformation.consentStatus,
      continuation
    )
  }
}
