package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences

/**
 * Despite the "Third" name, this writes sourceNumberLow; the value is stored unchecked.
 */
internal class UpdateIntThirdSettingLambda(
    private val intValue: Int
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            sourceNumberLow = intValue
        )
    }
}
