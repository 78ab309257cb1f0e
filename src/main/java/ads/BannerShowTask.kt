package ads

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.ads.BannerAdViewModel
import app.ads.launchAdsCoroutine
import app.ads2.AdConfig
import app.ads2.BannerRequest
import adslot.BannerAdConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the ad that the config asks for in the container while the user is free, and empties and
 * hides the container while the user is premium.
 */
class BannerShowTask(
    private val container: FrameLayout,
    private val config: BannerAdConfig,
    private val manager: BannerAdViewModel,
    private val lifecycleOwner: LifecycleOwner,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used. The config's own unit ID is passed, and it may be null to
     * take the default unit.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        BannerRequest(container, AdConfig(config, config.adUnit.adUnitId)).launchAdsCoroutine(manager, lifecycleOwner)
    }
}
