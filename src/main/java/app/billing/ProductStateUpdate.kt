package app.billing

import app.settings.SetUserStatusUpdate
import com.zendavia.jedy_core_sdk.data.models.DataState
import com.zendavia.jedy_core_sdk.data.models.PlanType
import com.zendavia.jedy_core_sdk.data.models.SuccessState
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.zendaViaPreferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects one billing flow into the manager's state it belongs to (tag 0 restore, 1
 * subscription, 2 consumable, 3 in-app); a plain value is published as its SuccessState. Tag 4
 * watches the subscription state and stores the user's plan.
 */
class ProductStateUpdate(private val manager: InAppPurchaseManager, private val tag: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A DataState passes through as it is; any other value, null included, is wrapped as a
        // success.
        val state = if (value is DataState) value else SuccessState(value)
        // Every tag above 3, not just 4, takes the else branch.
        when (tag) {
            0 -> manager.restoreState.value = state
            1 -> manager.subsState.value = state
            2 -> manager.consumableState.value = state
            3 -> manager.inAppState.value = state
            else -> if (value is SuccessState) {
                // Only success data equal to PURCHASED stores PREMIUM; any other success data
                // stores FREE, and non-success values store nothing.
                val plan = if (value.data == PurchaseState.PURCHASED) PlanType.PREMIUM else PlanType.FREE
                manager.repository.appController.zendaViaPreferences.updateData(SetUserStatusUpdate(plan))
            }
        }
    }
}
