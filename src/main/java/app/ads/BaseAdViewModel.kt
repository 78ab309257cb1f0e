package app.ads

import android.app.Application
import android.content.Context
import app.settings.AppPreferenceRepository

/**
 * Base of the app's ad providers: the application context, the settings the ad units come from,
 * and whether the ads SDK was initialized.
 */
abstract class BaseAdViewModel(application: Application, val configSource: AppPreferenceRepository) {
    /**
     * The application context, not an activity, so it outlives every screen.
     */
    val context: Context = application

    /**
     * Starts false for each provider; a provider sets it once the ads SDK is initialized.
     */
    var isInitialized = false

    /** Called when a network becomes available; a provider reloads what it needs from there. */
    open fun onNetworkAvailable() = Unit
}
