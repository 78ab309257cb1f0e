/*
 * Relays full-screen ad events for one ad unit back to its view model. A click sets skipNextCheck
 * on the app-wide manager and reports the click. Dismissal restarts state collection and
 * relaunches lifecycle observation. A failed or a shown display cancels the view model's pending
 * job and resets its state to ProviderIdle.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.zendavia.jedy_core_sdk.data.models.ProviderIdle
import app.interstitial.ManagerProvider
import app.revenue.PaidEventReporter
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch

class AdFullScreenCallback(
    val viewModel: BannerAdViewModel,
    val adUnitId: String,
    val lifecycleOwner: LifecycleCoroutineScope
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()

        val dataStoreFactory = ManagerProvider.getManager(viewModel.context.applicationContext)
        dataStoreFactory.skipNextCheck = true

        // Log the click
        PaidEventReporter.reportAdClick(adUnitId)
    }


    override fun onAdDismissedFullScreenContent() {
        viewModel.scope.launch { viewModel.collectState() }

        // launchWhenStarted holds observeAdOnLifecycle back until the lifecycle is at least
        // started.
        lifecycleOwner.launchWhenStarted { observeAdOnLifecycle(viewModel, lifecycleOwner) }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("AdMobProvider", adError.message)
        viewModel.scope.launch { viewModel.collectState() }
        val onCompleteState = viewModel.job
        // The pending job is cancelled before the state is reset to idle; a null job is simply
        // skipped.
        onCompleteState?.cancel()
        viewModel.state.value = ProviderIdle
    }


    override fun onAdShowedFullScreenContent() {
        val lifecycleState = viewModel.job
        lifecycleState?.cancel()

        viewModel.state.value = ProviderIdle
    }

}
