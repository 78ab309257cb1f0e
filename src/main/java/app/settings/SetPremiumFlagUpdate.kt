/*
 * Returns a copy of the given Preferences with premiumFlag set to true.
 */
package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences

class SetPremiumFlagUpdate() : suspend (Preferences) -> Preferences {
    override suspend fun invoke(p1: Preferences): Preferences {
        return p1.copy(premiumFlag = true)
    }
}
