package admanager

import app.ads.BannerAdViewModel

/**
 * Holds the app's ad manager; the Application sets it when its ad provider serves ads, and it
 * stays null otherwise.
 */
object AdManager {
    @JvmStatic
    var manager: BannerAdViewModel? = null
}
