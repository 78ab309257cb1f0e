/*
 * Waits for ad SDK initialization, logs one line per adapter through AdapterStatusFormatter, then
 * resumes the suspended caller with the InitializationStatus.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AdMobInitListener(
  private val continuation: Continuation<Any?>
) : OnInitializationCompleteListener {

  override fun onInitializationComplete(initializationStatus: InitializationStatus) {
    // Adapter entries are joined with newlines, so the log shows one adapter per line.
    Log.d(
      "AdMobProvider",
      "initAdMob ${initializationStatus.adapterStatusMap.entries.joinToString(
        separator = "\n",
        transform = AdapterStatusFormatter
      )}"
    )
    continuation.resume(initializationStatus)
  }
}
