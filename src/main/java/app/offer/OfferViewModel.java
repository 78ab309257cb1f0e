/*
 * Mirrors the manager's subscription state flow as offers and its in-app state flow as
 * purchaseHistory, both eager in viewModelScope and LoadingState.INSTANCE until they emit.
 * canShowOffer combines offers with the loading flag through NotPurchasedPredicate, so it is true
 * only when offers holds a SuccessState with NOT_PURCHASED data and loading is false. Construction
 * ends by launching PurchaseEventEmitter with this view model.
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
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class OfferViewModel extends ViewModel {
    public final StateFlow offers;
    public final StateFlow purchaseHistory;
    public final MutableStateFlow loading;
    public final StateFlow loadingState;
    public final StateFlow canShowOffer;

    public OfferViewModel() {
        super();

        StateFlow subscriptionFlow = InAppPurchaseManager.Companion.getSubscriptionStateFlow();
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        SharingStarted started = SharingStarted.Companion.getEagerly();
        LoadingState initial = LoadingState.INSTANCE;
        this.offers = FlowKt.stateIn(subscriptionFlow, scope, started, initial);
        this.purchaseHistory = FlowKt.stateIn(InAppPurchaseManager.Companion.getInAppStateFlow(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), initial);
        Boolean notLoading = Boolean.FALSE;
        // loading starts false and is exposed read-only through loadingState.
        this.loading = StateFlowKt.MutableStateFlow(notLoading);
        this.loadingState = FlowKt.asStateFlow(this.loading);
        NotPurchasedPredicate predicate = new NotPurchasedPredicate(3, null, 1);
        // canShowOffer starts false until the first combined value arrives; SuccessState with
        // NOT_PURCHASED data while loading is true still yields false.
        this.canShowOffer = FlowKt.stateIn(FlowKt.combine(this.offers, this.loadingState, predicate), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), notLoading);

        PurchaseEventEmitter emitter = new PurchaseEventEmitter(this);
        // Launched after every field is assigned, since the emitter receives this view model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, emitter);
    }
}
