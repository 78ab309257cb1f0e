package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences

/**
 * Copies preferences with sourceNumberMedium set; the value is stored unchecked.
 */
internal class UpdateSourceNumberMediumSettingLambda(
    private val intValue: Int
) : suspend (Preferences) -> Preferences {
    /**
     * copy returns a new instance; the preferences passed in are left as they were.
     */
    override suspend fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            sourceNumberMedium = intValue
        )
    }
}
