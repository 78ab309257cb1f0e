// Stand-in for the AdMob Mintegral adapter's app-open base class (the adapter is not served):
// the configuration and load callback, the activity it shows in and the splash wrapper.
package mediation

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration

abstract class BaseAppOpenAd(
    @JvmField val configuration: MediationAppOpenAdConfiguration,
    @JvmField val callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
) : MediationAppOpenAd {
    /** The Mintegral splash wrapper and its handler. */
    class SplashAdWrapper(@JvmField val splashHandler: Any?)

    @JvmField
    var splashAdWrapper: SplashAdWrapper? = null

    val activity: Activity
        get() = configuration.context as Activity
}
