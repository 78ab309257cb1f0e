// Stand-in for Crashlytics' BreadcrumbSource as app/mediation/AdBridge implements it.
package breadcrumbs

import crashreport.BreadcrumbHandler

interface BreadcrumbProvider {
    fun setEventReceiver(receiver: BreadcrumbHandler)
}
