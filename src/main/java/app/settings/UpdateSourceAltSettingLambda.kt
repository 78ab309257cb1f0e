/*
 * Suspend transform that copies Preferences with selectedSourceAlt set to the captured Source, and
 * all other fields come through the copy unchanged.
 */
package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences
import sources.Source

internal class UpdateSourceAltSettingLambda(
    private val source: Source
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            selectedSourceAlt = source
        )
    }
}
