package app.offer;

import app.pages.OfferPageFactory;
import app.repository.OfferPageRepository;

import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

import java.util.ArrayList;

/**
 * Coroutine body that builds the offer pages for the activity and stores them in the repository.
 */
public final class OfferPageLoader extends S5.h_2 implements Z5.o_2 {
    public final OfferPageRepository $repository;
    public final OfferPageActivity $activity;

    public OfferPageLoader(OfferPageRepository repository, OfferPageActivity activity, Q5.d_2 completion) {
        super(2, completion);
        this.$repository = repository;
        this.$activity = activity;
    }

    @Override
    public final Q5.d_2 b(Q5.d_2 completion, Object value) {
        // Creates a fresh instance per run so each launch holds its own completion.
        return new OfferPageLoader(this.$repository, this.$activity, completion);
    }

    @Override
    public final Object h(Object result) {
        M5.a_2.e(result);
        ArrayList pages = OfferPageFactory.createPages(this.$activity);
        this.$repository.setPages(pages);
        return M5.y_2.a;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        i6.z_2 coroutineScope = (i6.z_2) scope;
        OfferPageLoader loader = (OfferPageLoader) b((Q5.d_2) completion, coroutineScope);
        M5.y_2 unit = M5.y_2.a;
        // The body has no suspension point, so it finishes here and returns Unit directly.
        loader.h(unit);
        return unit;
    }
}
