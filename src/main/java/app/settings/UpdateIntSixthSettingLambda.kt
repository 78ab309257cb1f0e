package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences

/**
 * Despite the "Sixth" name, this writes multiplyRange, not a source number; stored unchecked.
 */
internal class UpdateIntSixthSettingLambda(
    private val intValue: Int
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            multiplyRange = intValue
        )
    }
}
