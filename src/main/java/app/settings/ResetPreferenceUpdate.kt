/*
 * Returns a copy of the given Preferences with dismissed set back to false.
 */
package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences

class ResetPreferenceUpdate() : suspend (Preferences) -> Preferences {
    override suspend fun invoke(p1: Preferences): Preferences {
        return p1.copy(dismissed = false)
    }
}
