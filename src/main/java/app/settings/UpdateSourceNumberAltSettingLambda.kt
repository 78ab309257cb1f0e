/*
 * Copies Preferences with sourceNumberAlt set to the captured Int, with no range check, so zero or
 * negatives pass through.
 */
package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences

internal class UpdateSourceNumberAltSettingLambda(
    private val intValue: Int
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            sourceNumberAlt = intValue
        )
    }
}
