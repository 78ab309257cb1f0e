package utils

import android.app.Activity

object ActivityUtils {
    /** Class name of the activity the launcher starts, or null for a package without one. */
    @JvmStatic
    fun getLauncherActivityName(activity: Activity): String? =
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.component?.className
}
