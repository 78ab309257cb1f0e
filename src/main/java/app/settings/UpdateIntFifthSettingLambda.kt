package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences

/**
 * Despite the "Fifth" name, this writes sourceNumberHigh; the value is stored unchecked.
 */
internal class UpdateIntFifthSettingLambda(
    private val intValue: Int
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            sourceNumberHigh = intValue
        )
    }
}
