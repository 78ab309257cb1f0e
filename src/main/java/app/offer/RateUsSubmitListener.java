/*
 * Handles the rate-us submit button by star rating: at 4.0 or more it launches PositiveConfirmJob,
 * runs and clears the fragment's ratingCallback, sets the skip flag on the context's manager,
 * opens the store page and logs a positive event; below that it launches SendFeedbackEmailJob with
 * the fragment and binding and logs a negative event. The fragment is dismissed in both cases.
 * Both jobs run in GlobalScope, so they are not cancelled when the dialog goes away.
 */
package app.offer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.callback.RatingCallback;
import app.binding.RateUsBottomSheetDialogBinding;
import app.interstitial.AnalyticsAdHelper;
import app.interstitial.ManagerProvider;
import app.settings.AppPreferenceRepository;

import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class RateUsSubmitListener implements View.OnClickListener {
    public final RateUsBottomSheetDialogBinding binding;
    public final RateUsBottomSheetDialogFragment fragment;
    public final AppPreferenceRepository feedbackState;

    public RateUsSubmitListener(RateUsBottomSheetDialogBinding binding, RateUsBottomSheetDialogFragment fragment, AppPreferenceRepository feedbackState) {
        this.binding = binding;
        this.fragment = fragment;
        this.feedbackState = feedbackState;
    }

    @Override
    public final void onClick(View view) {
        RateUsBottomSheetDialogBinding binding = this.binding;
        RateUsBottomSheetDialogFragment fragment = this.fragment;
        AppPreferenceRepository feedbackState = this.feedbackState;

        // Four stars and more lead to the store page, lower ratings to the feedback flow.
        if (binding.ratingBar.getRating() >= 4.0F) {
            // A rating of 4.0 goes this way, while 3.5 takes the feedback branch.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PositiveConfirmJob(feedbackState, null));

            RatingCallback clickListener = fragment.ratingCallback;
            if (clickListener != null) {
                clickListener.invoke();
            }

            // Cleared after the call, so this fragment's callback runs at most once through here.
            fragment.ratingCallback = null;

            Context context = fragment.requireContext();

            AnalyticsAdHelper companion2 = AnalyticsAdHelper.INSTANCE;

            // The flag is set before the store intent is started.
            ManagerProvider.INSTANCE.getManager(context).setSkipNextCheck(true);

            Context storeContext = fragment.requireContext();
            // A missing store app is ignored, so logging and dismissal still happen.
            try {
                // The store URI uses this app's package name as the id parameter.
                storeContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + storeContext.getPackageName())));
            } catch (ActivityNotFoundException e) {
                // No app can open the store link.
            }

            AnalyticsAdHelper companion3 = AnalyticsAdHelper.INSTANCE;
            AnalyticsAdHelper.trackParameter("rateus_positive_clicked", "mode", "CUSTOM_RATING_DIALOG");
        } else {
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendFeedbackEmailJob(feedbackState, fragment, binding, null));

            AnalyticsAdHelper companion3 = AnalyticsAdHelper.INSTANCE;
            AnalyticsAdHelper.trackParameter("rateus_negative_clicked", "mode", "CUSTOM_RATING_DIALOG");
        }

        // Runs on both branches, after any callback has been invoked and cleared.
        fragment.dismiss();
    }
}
