/*
 * Click handler for the rate-us dialog's dismiss controls: action 0 closes just the dialog, any
 * other value finishes the hosting activity. Both branches then log the same
 * rateus_dismissed_clicked event with mode CUSTOM_RATING_DIALOG.
 */
package app.offer;

import android.view.View;

import app.interstitial.AnalyticsAdHelper;

import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;

public final class RateUsDismissListener implements View.OnClickListener {
    public final int action;
    public final RateUsBottomSheetDialogFragment fragment;

    public RateUsDismissListener(RateUsBottomSheetDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        RateUsBottomSheetDialogFragment fragment = this.fragment;

        switch (this.action) {
            case 0: {
                // Closes only the dialog.
                fragment.dismiss();

                // The event is sent after the dismiss call, and its name and parameter do not
                // depend on the action.
                AnalyticsAdHelper companion2 = AnalyticsAdHelper.INSTANCE;
                AnalyticsAdHelper.trackParameter("rateus_dismissed_clicked", "mode", "CUSTOM_RATING_DIALOG");
                return;
            }
            default: {
                // Closes the hosting activity.
                // Any action other than 0 ends the whole screen, not only the dialog.
                fragment.requireActivity().finish();

                // requireActivity above throws IllegalStateException if the fragment is no longer
                // attached, in which case this event is not sent.
                AnalyticsAdHelper companion4 = AnalyticsAdHelper.INSTANCE;
                AnalyticsAdHelper.trackParameter("rateus_dismissed_clicked", "mode", "CUSTOM_RATING_DIALOG");
                return;
            }
        }
    }
}
