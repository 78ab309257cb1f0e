package app.ads.loading

/** Which ad unit an XML ad slot shows, by the order of its bannerAdType attribute. */
enum class AdType {
    /**
     * Order matters: the bannerAdType attribute value picks the entry by its ordinal.
     */
    Banner,
    Exit,
    Native
}

/** Whether an XML ad slot shows a predefined banner or a custom native layout. */
enum class BannerStyle {
    Predefined,
    Custom
}
