/*
 * Opens the offer page through AnalyticsAdHelper; the clicked view's context must be an Activity
 * for the cast to succeed.
 */
package compass;

import app.interstitial.AnalyticsAdHelper;

import android.app.Activity;
import android.view.View;

public final class UpgradeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AnalyticsAdHelper.openOfferPage((Activity) view.getContext());
    }
}
