package app.offer

import app.billing.PurchaseState
import com.zendavia.jedy_core_sdk.data.models.SuccessState
import kotlinx.coroutines.CoroutineScope

/**
 * Clears the one-time page's pending purchase once the purchase is restored as purchased.
 */
class PurchaseRestoreAction(private val viewModel: InAppPurchaseViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns only when the flow ends or the scope is cancelled; states other than a purchased
        // success leave the flag as it is.
        viewModel.productsFlow.collect { state ->
            if (state is SuccessState && state.data == PurchaseState.PURCHASED) viewModel.purchasePending.value = false
        }
    }
}
