package app.analytics

/**
 * Analytics back-ends that the analytics_providers setting names, upper-cased.
 */
enum class AnalyticsProvider {
    /**
     * Its name must equal the upper-cased analytics_providers entry to match.
     */
    FIREBASE
}
