package admanager

/**
 * Ad providers that the ad_provider setting names, upper-cased.
 */
enum class AdProvider {
    /**
     * Its name must equal the upper-cased ad_provider value to match.
     */
    ATTRIBUTE
}
