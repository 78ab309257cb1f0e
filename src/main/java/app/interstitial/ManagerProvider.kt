/*
 * Lazily builds the shared InterstitialController with double-checked locking, so concurrent first
 * callers end up with one instance.
 */
package app.interstitial

import android.content.Context
import app.settings.SettingsProvider

object ManagerProvider {
    fun getManager(context: Context): InterstitialController {
        return InterstitialController.instance ?: synchronized(this) {
            InterstitialController.instance ?: run {
            // Keeps the application context rather than the caller's, since the controller is
            // stored in a static instance.
            val appContext = context.applicationContext
            val repo = SettingsProvider.getInstance()
            InterstitialController(appContext, repo).also {
                InterstitialController.instance = it
            }
            }
        }
    }
}
