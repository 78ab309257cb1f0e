package app.offer;

import app.billing.PurchaseStatus;

import com.zendavia.jedy_core_sdk.data.models.PurchaseInfo;

/**
 * Combine function that is true only while the purchase is NOT_PURCHASED and the pending flag is
 * false.
 */
public final class NotPurchasedPredicate extends S5.h_2 implements Z5.p_2 {
    public PurchaseInfo purchase;
    public boolean pending;
    public final int variant;

    public NotPurchasedPredicate(int arity, Q5.d_2 completion, int variant) {
        super(arity, completion);
        this.variant = variant;
    }

    @Override
    public final Object h(Object result) {
        // Both variants compute the same result; the variant is only kept on the copies built in
        // invoke.
        switch (variant) {
            case 0: {
                M5.a_2.e(result);
                PurchaseInfo purchase = this.purchase;
                boolean pending = this.pending;
                // Returns a boxed Boolean, which becomes the combined flow's value.
                return purchase.getStatus() == PurchaseStatus.NOT_PURCHASED && !pending;
            }
            default: {
                M5.a_2.e(result);
                PurchaseInfo purchase = this.purchase;
                boolean pending = this.pending;
                return purchase.getStatus() == PurchaseStatus.NOT_PURCHASED && !pending;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object flag, Object completion) {
        int variant = this.variant;
        PurchaseInfo purchase = (PurchaseInfo) value;
        boolean pending = (Boolean) flag;
        Q5.d_2 continuation = (Q5.d_2) completion;
        switch (variant) {
            case 0: {
                // A new instance per call keeps the inputs of parallel emissions separate.
                NotPurchasedPredicate predicate = new NotPurchasedPredicate(3, continuation, 0);
                predicate.purchase = purchase;
                predicate.pending = pending;
                return predicate.h(M5.y_2.a);
            }
            default: {
                NotPurchasedPredicate predicate = new NotPurchasedPredicate(3, continuation, 1);
                predicate.purchase = purchase;
                predicate.pending = pending;
                return predicate.h(M5.y_2.a);
            }
        }
    }
}
