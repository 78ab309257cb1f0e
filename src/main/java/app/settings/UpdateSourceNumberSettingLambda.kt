/*
 * Suspend transform that copies Preferences with sourceNumber set to the captured Int, with no
 * range check applied.
 */
package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences

internal class UpdateSourceNumberSettingLambda(
    private val intValue: Int
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            sourceNumber = intValue
        )
    }
}
