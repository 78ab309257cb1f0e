package app.analytics

import android.app.Application
import android.os.Bundle
import android.util.Log
import app.settings.SettingsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Sends the app's events to each analytics back-end that the settings list.
 */
class AnalyticsManager(private val providers: List<AnalyticsProvider>) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope's other work.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    suspend fun trackEvent(eventName: String, bundle: Bundle) {
        // Only logs, once per provider; with an empty provider list nothing is logged.
        for (provider in providers) Log.i("AnalyticsManager", "$provider: $eventName $bundle")
    }

    suspend fun trackParameter(eventName: String, paramName: String, paramValue: String) {
        for (provider in providers) Log.i("AnalyticsManager", "$provider: $eventName $paramName=$paramValue")
    }

    companion object {
        @Volatile
        var instance: AnalyticsManager? = null

        /** Needs the settings repository, so the Application calls it after creating that. */
        fun init(application: Application) {
            // Replaces any earlier instance; until this runs, instance is null.
            instance = AnalyticsManager(SettingsProvider.getInstance().getAnalyticsProviders())
        }
    }
}
