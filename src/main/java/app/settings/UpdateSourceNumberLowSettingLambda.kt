package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences

/**
 * Copies preferences with sourceNumberLow set; the value is stored unchecked.
 */
internal class UpdateSourceNumberLowSettingLambda(
    private val intValue: Int
) : suspend (Preferences) -> Preferences {
    /**
     * A new instance with one field replaced; the input is not changed.
     */
    override suspend fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            sourceNumberLow = intValue
        )
    }
}
