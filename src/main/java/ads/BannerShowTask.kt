package ads

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.ads.BannerAdViewModel
import h5.BannerAdConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the ad that the config asks for into the container, with the container as its parent
 * view.
 */
class BannerShowTask(
    private val container: FrameLayout,
    private val config: BannerAdConfig,
    private val manager: BannerAdViewModel,
    private val lifecycleOwner: LifecycleOwner,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        config.parentView = container
        manager.loadNativeAdInto(container.context, lifecycleOwner, config, container)
    }
}
