package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences
import sources.Source

/**
 * Despite the "Third" name, this writes selectedSourceLow; all other fields are copied unchanged.
 */
internal class UpdateSourceThirdSettingLambda(
    private val source: Source
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            selectedSourceLow = source
        )
    }
}
