/*
 * Coroutine body that loads item lists from the offer page activity through ClickableTextHelper
 * and stores them in the captured repository. create binds the captured repository and activity to
 * a new continuation, and invoke calls create then runs invokeSuspend at once; there is no
 * suspension point, so the work finishes in that one call.
 */
package app.offer;

import app.spans.ClickableTextHelper;
import app.repository.OfferPageRepository;

import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OfferPageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OfferPageRepository $repository;
    public final OfferPageActivity $activity;

    public OfferPageLoader(OfferPageRepository repository, OfferPageActivity activity, Continuation completion) {
        super(2, completion);
        this.$repository = repository;
        this.$activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OfferPageLoader(this.$repository, this.$activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when resumed with a failed result, before any loading happens.
        ResultKt.throwOnFailure(result);
        ArrayList pages = ClickableTextHelper.INSTANCE.loadItems(this.$activity);
        this.$repository.setPages(pages);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        OfferPageLoader loader = (OfferPageLoader) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body's result is ignored; invoke always returns Unit.
        loader.invokeSuspend(unit);
        return unit;
    }
}
