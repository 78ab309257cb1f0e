package app.ads

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.zendavia.jedy_core_sdk.data.models.ProviderIdle
import datastore.AppDataStoreFactory
import logging.AdMobLogger

class AdFullScreenCallback(
    val viewModel: BannerAdViewModel,
    val adUnitId: String,
    val lifecycleOwner: androidx.lifecycle.A_2
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()

        val dataStoreFactory = AppDataStoreFactory.instance(viewModel.context.applicationContext)
        // This is set before logging, so the flag holds even if logging throws.
        dataStoreFactory.skipNextCheck = true

        // Log the click
        AdMobLogger.logAdClick(adUnitId)
    }


    override fun onAdDismissedFullScreenContent() {
        // Dismissal restarts state collection and re-attaches the lifecycle observer.
        i6.A_2.r(
            viewModel.scope,
            null,
            0,
            CollectStateJob(
                viewModel,
                null
            ),
            3
        )

        lifecycleOwner.c(
            ObserveAdOnLifecycle(viewModel, lifecycleOwner, null)
        )
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("AdMobProvider", adError.message)
        // Failure restarts collection without re-attaching the observer, then resets state to
        // ProviderIdle.
        i6.A_2.r(
            viewModel.scope,
            null,
            0,
            CollectStateJob(
                viewModel,
                null
            ),
            3
        )
        val onCompleteState = viewModel.job
        onCompleteState?.a(null)
        viewModel.state.i(null, ProviderIdle)
    }


    override fun onAdShowedFullScreenContent() {
        // When job is null the call is skipped, but state still returns to ProviderIdle.
        val lifecycleState = viewModel.job
        lifecycleState?.a(null)

        viewModel.state.i(null, ProviderIdle)
    }

}
