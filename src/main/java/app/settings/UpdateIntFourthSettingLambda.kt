package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences

/**
 * Despite the "Fourth" name, this writes sourceNumberMedium; the value is stored unchecked.
 */
internal class UpdateIntFourthSettingLambda(
    private val intValue: Int
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            sourceNumberMedium = intValue
        )
    }
}
