package app.offer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.j0_2;

import app.billing.InAppPurchaseCompanion;
import app.billing.InAppPurchaseManager;

import com.zendavia.jedy_core_sdk.data.models.DefaultPurchaseInfo;

import l6.i0_2;
import l6.l0_2;

/**
 * Exposes purchase, restore and pending states, and whether a purchase can start; needs
 * InAppPurchaseManager set up first.
 */
public final class InAppPurchaseViewModel extends ViewModel {
    public final l0_2 pendingPurchase;
    public final l6.T_2 pendingPurchaseFlow;
    public final l6.X_2 retryLimit;
    public final l6.S_2 retryFlow;
    public final l6.T_2 productsFlow;
    public final l6.T_2 subscriptionsFlow;
    public final l6.T_2 purchasesFlow;
    public final l6.T_2 restoreFlow;
    public final l0_2 purchasePending;
    public final l6.T_2 purchasePendingFlow;
    public final l6.T_2 canPurchase;

    public InAppPurchaseViewModel() {
        super();
        this.pendingPurchase = l6.Y_2.b(null);
        this.pendingPurchaseFlow = new l6.T_2(this.pendingPurchase);
        // Holds the starting value 7 that the countdown job works from.
        this.retryLimit = l6.Y_2.a(7);
        this.retryFlow = new l6.S_2(this.retryLimit);

        InAppPurchaseManager.Companion.getClass();
        l6.T_2 subscriptionFlow = InAppPurchaseCompanion.subscriptionStateFlow();
        u0.a_2 scope = j0_2.g(this);
        i0_2 started = new i0_2();
        DefaultPurchaseInfo initial = DefaultPurchaseInfo.INSTANCE;
        this.productsFlow = l6.Y_2.q(subscriptionFlow, scope, started, initial);
        InAppPurchaseManager manager = InAppPurchaseManager.instance;
        // Every manager flow must exist, or construction fails with IllegalStateException.
        if (manager != null) {
            l6.T_2 consumableStateFlow = manager.consumableStateFlow;
            if (consumableStateFlow != null) {
                this.subscriptionsFlow = l6.Y_2.q(consumableStateFlow, j0_2.g(this), new i0_2(), initial);
                this.purchasesFlow = l6.Y_2.q(InAppPurchaseCompanion.inAppStateFlow(), j0_2.g(this), new i0_2(), initial);
                InAppPurchaseManager restoreManager = InAppPurchaseManager.instance;
                if (restoreManager != null) {
                    l6.T_2 restoreStateFlow = restoreManager.restoreStateFlow;
                    if (restoreStateFlow != null) {
                        this.restoreFlow = l6.Y_2.q(restoreStateFlow, j0_2.g(this), new i0_2(), initial);

                        Boolean notPending = Boolean.FALSE;
                        // Starts false so buying is allowed until a purchase is marked pending.
                        this.purchasePending = l6.Y_2.b(notPending);
                        this.purchasePendingFlow = new l6.T_2(this.purchasePending);
                        NotPurchasedPredicate predicate = new NotPurchasedPredicate(3, null, 0);
                        // True only while the product is not purchased and no purchase is pending;
                        // false until the combined flow emits.
                        this.canPurchase = l6.Y_2.q(new l6.N_2(this.productsFlow, this.purchasePendingFlow, predicate), j0_2.g(this), new i0_2(), notPending);
                        // Both jobs run in the view model scope and stop when it is cleared.
                        i6.A_2.r(j0_2.g(this), null, 0, new CountdownTimerJob(this, null), 3);
                        i6.A_2.r(j0_2.g(this), null, 0, new PurchaseRestoreAction(this, null), 3);
                        return;
                    }
                }
                throw new IllegalStateException("InAppPurchaseManager was not initialized");
            }
        }
        throw new IllegalStateException("InAppPurchaseManager was not initialized");
    }
}
