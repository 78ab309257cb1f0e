package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences

/**
 * Copies preferences with multiplyRange set; the value is stored unchecked.
 */
internal class UpdateMultiplyRangeSettingLambda(
    private val intValue: Int
) : suspend (Preferences) -> Preferences {
    /**
     * copy returns a new instance; the preferences passed in are left as they were.
     */
    override suspend fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            multiplyRange = intValue
        )
    }
}
