/*
 * Unless the repository disables it, inflates the splash progress bar layout and overlays it on
 * the splash activity's content.
 */
package app.interstitial

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.LoadingItemBinding as CoroutineSplashProgressBarLayoutBinding
import com.galrilix.smart.gpslocation.share.compass.SplashDGActivity
import kotlinx.coroutines.CoroutineScope

suspend fun splashLayout(mgr: InterstitialController, activity: SplashDGActivity) {
    val disableProgressBar = mgr.repository.isSplashProgressBarDisabled()
    if (!disableProgressBar) {
        val inflater = activity.layoutInflater
        // Inflated with no parent and attachToRoot false, so the binding root stays detached until
        // it is added below.
        val binding = DataBindingUtil.inflate<CoroutineSplashProgressBarLayoutBinding>(
            inflater,
            com.galrilix.smart.gpslocation.share.compass.R.layout.coroutine_splash_progress_bar_layout,
            null,
            false
        )
        val root = binding.root

        // Adding to the content frame stacks the bar over the existing layout; only when that view
        // is not a ViewGroup does setContentView replace the whole content.
        val contentView = activity.findViewById<View>(android.R.id.content)
        (contentView as? ViewGroup)?.addView(root) ?: activity.setContentView(root)

    }
}

/** Runs splashLayout as a coroutine body, for callers that launch it. */
class SplashLayoutCoroutine(
    private val mgr: InterstitialController,
    private val activity: SplashDGActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = splashLayout(mgr, activity)
}
