package app.ads

import l6.o_2
import l6.Y_2

/**
 * Each stage wraps the previous flow, so collecting the last one drives them all.
 */
suspend fun adLoadFlowContinuation(
    provider: BannerAdViewModel,
    lifecycleOwner: androidx.lifecycle.A_2
) {
    // 1. Load interstitial, emitting the processing state first
    val loadFlow = o_2(
        ::processingFlowContinuation,
        FlowAdapter(Y0.l { loadInterstitialContinuation(provider, lifecycleOwner, this) }, 2)
    )

    // 2. Delay after error
    val delayedFlow = Y_2.o(
        { delayAfterErrorContinuation() },
        loadFlow
    )

    // 3. Handle failure
    val handledFlow = o_2(
        delayedFlow,
        AdLoadFailureContinuation(3, null, 2)
    )

    // 4. Collect into the provider
    handledFlow.c(ProviderStageContinuation(provider, 1))
}
