/*
 * Displays a loaded splash-style app open ad for the mediation layer. showAd creates a new
 * RelativeLayout, attaches it to the activity's content root, and hands it with bidToken to the
 * MBSplashHandler held in splashAdWrapper.
 */
package ads.appopen

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.mbridge.msdk.out.MBSplashHandler
import mediation.BaseAppOpenAd

class AppOpenAdAdapter(
    configuration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) : BaseAppOpenAd(configuration, callback) {

    /**
     * Must be assigned before showAd reaches the handler, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bidToken: String

    override fun showAd(context: Context) {
        // When splashAdWrapper is null, no view is added and nothing is shown.
        splashAdWrapper?.let {
            var view = RelativeLayout(activity)
            var rootView: ViewGroup = activity.window.decorView.findViewById(android.R.id.content)
            // The container is attached before the handler is checked, so it is added even when
            // the handler is null.
            rootView.addView(view)
            val splashHandler = it.splashHandler as MBSplashHandler?
            if (splashHandler != null) {
                splashHandler.show(view, bidToken)
            }
        }
    }
}
