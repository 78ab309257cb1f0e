package app.offer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.j0_2;

import app.billing.InAppPurchaseCompanion;
import app.billing.InAppPurchaseManager;

import com.zendavia.jedy_core_sdk.data.models.DefaultPurchaseInfo;

import l6.i0_2;
import l6.l0_2;

/**
 * Exposes purchase states and whether the offer may be shown, scoped to this view model's
 * lifecycle.
 */
public final class OfferViewModel extends ViewModel {
    public final l6.T_2 offers;
    public final l6.T_2 purchaseHistory;
    public final l0_2 loading;
    public final l6.T_2 loadingState;
    public final l6.T_2 canShowOffer;

    public OfferViewModel() {
        super();

        InAppPurchaseManager.Companion.getClass();
        l6.T_2 subscriptionFlow = InAppPurchaseCompanion.subscriptionStateFlow();
        u0.a_2 scope = j0_2.g(this);
        i0_2 started = new i0_2();
        DefaultPurchaseInfo initial = DefaultPurchaseInfo.INSTANCE;
        this.offers = l6.Y_2.q(subscriptionFlow, scope, started, initial);
        this.purchaseHistory = l6.Y_2.q(InAppPurchaseCompanion.inAppStateFlow(), j0_2.g(this), new i0_2(), initial);
        Boolean notLoading = Boolean.FALSE;
        // Starts false so the offer is not blocked by a load that has not begun.
        this.loading = l6.Y_2.b(notLoading);
        this.loadingState = new l6.T_2(this.loading);
        NotPurchasedPredicate predicate = new NotPurchasedPredicate(3, null, 1);
        // The offer can show only while the subscription is not purchased and nothing is loading;
        // false until the combined flow emits.
        this.canShowOffer = l6.Y_2.q(new l6.N_2(this.offers, this.loadingState, predicate), j0_2.g(this), new i0_2(), notLoading);

        PurchaseEventEmitter emitter = new PurchaseEventEmitter(this, null);
        // Starts the purchase event collector in the view model scope, so it is cancelled when the
        // view model is cleared.
        i6.A_2.r(j0_2.g(this), null, 0, emitter, 3);
    }
}
