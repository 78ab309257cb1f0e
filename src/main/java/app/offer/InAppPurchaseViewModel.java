/*
 * Exposes billing state to the UI as StateFlows kept alive in viewModelScope, each started eagerly
 * and holding LoadingState.INSTANCE until its source emits. productsFlow mirrors the manager's
 * subscription state flow, subscriptionsFlow its consumable flow, purchasesFlow its in-app flow
 * and restoreFlow its restore flow. canPurchase combines productsFlow with the purchasePending
 * flag through NotPurchasedPredicate. Construction needs InAppPurchaseManager.instance with
 * non-null consumable and restore flows and otherwise throws IllegalStateException; on success it
 * launches a countdown job and a restore job, each given this view model.
 */
package app.offer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.billing.InAppPurchaseManager;

import com.zendavia.jedy_core_sdk.data.models.LoadingState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class InAppPurchaseViewModel extends ViewModel {
    public final MutableStateFlow pendingPurchase;
    public final StateFlow pendingPurchaseFlow;
    public final MutableSharedFlow retryLimit;
    public final SharedFlow retryFlow;
    public final StateFlow productsFlow;
    public final StateFlow subscriptionsFlow;
    public final StateFlow purchasesFlow;
    public final StateFlow restoreFlow;
    public final MutableStateFlow purchasePending;
    public final StateFlow purchasePendingFlow;
    public final StateFlow canPurchase;

    public InAppPurchaseViewModel() {
        super();
        // Starts as null; consumers read it through the read-only pendingPurchaseFlow.
        this.pendingPurchase = StateFlowKt.MutableStateFlow(null);
        this.pendingPurchaseFlow = FlowKt.asStateFlow(this.pendingPurchase);
        // Carries the countdown text that the countdown job emits each second.
        this.retryLimit = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // With no replay and no extra buffer, an emit suspends until every current collector has
        // taken the value, and a value emitted while nobody collects is not kept for later
        // collectors.
        this.retryFlow = FlowKt.asSharedFlow(this.retryLimit);

        StateFlow subscriptionFlow = InAppPurchaseManager.Companion.getSubscriptionStateFlow();
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        SharingStarted started = SharingStarted.Companion.getEagerly();
        LoadingState initial = LoadingState.INSTANCE;
        // Eagerly starts collecting right away in viewModelScope, so the upstream stays subscribed
        // until the view model is cleared, whether or not the UI observes it.
        this.productsFlow = FlowKt.stateIn(subscriptionFlow, scope, started, initial);
        InAppPurchaseManager manager = InAppPurchaseManager.instance;
        // A null manager or a null consumable flow skips straight to the IllegalStateException at
        // the end of the constructor.
        if (manager != null) {
            StateFlow consumableStateFlow = manager.getConsumableStateFlow();
            if (consumableStateFlow != null) {
                this.subscriptionsFlow = FlowKt.stateIn(consumableStateFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), initial);
                this.purchasesFlow = FlowKt.stateIn(InAppPurchaseManager.Companion.getInAppStateFlow(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), initial);
                InAppPurchaseManager restoreManager = InAppPurchaseManager.instance;
                // The instance is read again here; a null manager or restore flow throws the inner
                // IllegalStateException instead of finishing construction.
                if (restoreManager != null) {
                    StateFlow restoreStateFlow = restoreManager.getRestoreStateFlow();
                    if (restoreStateFlow != null) {
                        this.restoreFlow = FlowKt.stateIn(restoreStateFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), initial);

                        Boolean notPending = Boolean.FALSE;
                        this.purchasePending = StateFlowKt.MutableStateFlow(notPending);
                        this.purchasePendingFlow = FlowKt.asStateFlow(this.purchasePending);
                        // Variant 0: canPurchase is true only while productsFlow holds a
                        // SuccessState whose data is NOT_PURCHASED and purchasePending is false,
                        // so NOT_PURCHASED with pending true gives false; it starts as false.
                        NotPurchasedPredicate predicate = new NotPurchasedPredicate(3, null, 0);
                        this.canPurchase = FlowKt.stateIn(FlowKt.combine(this.productsFlow, this.purchasePendingFlow, predicate), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), notPending);
                        // Both jobs are launched last, after every field is assigned, since each
                        // receives this view model.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountdownTimerJob(this));
                        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseRestoreAction(this));
                        return;
                    }
                }
                throw new IllegalStateException("InAppPurchaseManager was not initialized");
            }
        }
        throw new IllegalStateException("InAppPurchaseManager was not initialized");
    }
}
