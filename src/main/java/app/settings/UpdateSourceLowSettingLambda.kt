package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences
import sources.Source

/**
 * Copies preferences with selectedSourceLow set; all other fields are copied unchanged.
 */
internal class UpdateSourceLowSettingLambda(
    private val source: Source
) : suspend (Preferences) -> Preferences {
    /**
     * The source is stored as given; the input preferences are not changed.
     */
    override suspend fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            selectedSourceLow = source
        )
    }
}
