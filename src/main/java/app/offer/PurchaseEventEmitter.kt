package app.offer

import app.billing.PurchaseState
import com.zendavia.jedy_core_sdk.data.models.SuccessState
import kotlinx.coroutines.CoroutineScope

/**
 * Ends the offer page's loading once the subscription turns out purchased.
 */
class PurchaseEventEmitter(private val viewModel: OfferViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns only when the flow ends or the scope is cancelled; other states leave loading as
        // it is.
        viewModel.offers.collect { state ->
            if (state is SuccessState && state.data == PurchaseState.PURCHASED) viewModel.loading.value = false
        }
    }
}
