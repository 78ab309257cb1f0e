package tracking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.interstitial.ActivityLifecycleTracker
import app.interstitial.AnalyticsAdHelper

/**
 * Records the fragment that last resumed, for the checks that look at the screen on top.
 */
class FragmentLifecycleTracker(val activityTracker: ActivityLifecycleTracker) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        // Only the class name is kept, so no destroyed fragment is held.
        AnalyticsAdHelper.lastFragment = f.javaClass.name
    }
}
