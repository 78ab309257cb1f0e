package app.ads

// The ad manager under the other names its pieces use: the AdMob provider, the manager that
// loads banners, and the loader that observes the app's lifecycle.

typealias AdMobProvider = BannerAdViewModel

/**
 * Same type as app.adcore.AdManagerRegistry; not the admanager.AdManager object.
 */
typealias AdManager = BannerAdViewModel

typealias BannerLifecycleObserver = BannerAdViewModel

typealias AdLoader = BannerAdViewModel
