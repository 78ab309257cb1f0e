// Stand-ins for Firebase's AnalyticsConnector.logEvent as app/support/WrapperAdapter calls it, and
// Crashlytics' analytics event listener as app/mediation/AdBridge implements it.
package analytics

import android.os.Bundle

interface AnalyticsLogger {
    fun logEvent(origin: String, name: String, params: Bundle?)
}

/** Crashlytics' analytics event listener, which app/mediation/AdBridge turns into breadcrumbs. */
interface AnalyticsEventListener {
    fun logBreadcrumbEvent(params: android.os.Bundle, eventName: String)
}
