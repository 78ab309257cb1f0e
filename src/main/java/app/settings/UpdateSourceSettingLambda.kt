/*
 * Suspend transform that copies Preferences with selectedSource replaced by the captured Source,
 * while other fields follow the input.
 */
package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences
import sources.Source

internal class UpdateSourceSettingLambda(
    private val source: Source
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            selectedSource = source
        )
    }
}
