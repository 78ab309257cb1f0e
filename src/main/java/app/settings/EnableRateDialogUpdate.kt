/*
 * Returns a copy of the given Preferences, marked as having shown the rate dialog.
 */
package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences

class EnableRateDialogUpdate() : suspend (Preferences) -> Preferences {
    override suspend fun invoke(p1: Preferences): Preferences {
        return p1.copy(rateDialogWasShown = true)
    }
}
