package app.adcore

/** The ad manager under the name the interstitial show step uses; its instance is the app's. */
typealias AdManagerRegistry = app.ads.BannerAdViewModel
