/*
 * Supplies the transform that combine calls with a purchase state and a boolean flag, returning
 * true only when the state is a SuccessState whose data is PurchaseState.NOT_PURCHASED and the
 * flag is false. invoke copies the pair into a fresh instance whose evaluate reads those fields;
 * variants 0 and 1 compute the same result. The constructor keeps only the variant.
 */
package app.offer;

import app.billing.PurchaseState;

import com.zendavia.jedy_core_sdk.data.models.SuccessState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class NotPurchasedPredicate implements Function3<Object, Object, Continuation<? super Boolean>, Object> {
    public Object purchase;
    public boolean pending;
    public final int variant;

    public NotPurchasedPredicate(int arity, Continuation completion, int variant) {
        this.variant = variant;
    }

    /**
     * Identity comparison against the enum constant; LoadingState or any non-success value gives
     * false.
     */
    private boolean isNotPurchased() {
        return purchase instanceof SuccessState && ((SuccessState) purchase).data == PurchaseState.NOT_PURCHASED;
    }

    public final Object evaluate(Object result) {
        switch (variant) {
            case 0: {
                boolean pending = this.pending;
                return isNotPurchased() && !pending;
            }
            default: {
                boolean pending = this.pending;
                return isNotPurchased() && !pending;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object flag, Continuation<? super Boolean> completion) {
        int variant = this.variant;
        // The flag is unboxed, so it must be a non-null Boolean.
        boolean pending = (Boolean) flag;
        switch (variant) {
            case 0: {
                // The pair lives in a new instance, so the shared instance passed to combine keeps
                // no per-call state.
                NotPurchasedPredicate predicate = new NotPurchasedPredicate(3, completion, 0);
                predicate.purchase = value;
                predicate.pending = pending;
                return predicate.evaluate(Unit.INSTANCE);
            }
            default: {
                NotPurchasedPredicate predicate = new NotPurchasedPredicate(3, completion, 1);
                predicate.purchase = value;
                predicate.pending = pending;
                return predicate.evaluate(Unit.INSTANCE);
            }
        }
    }
}
