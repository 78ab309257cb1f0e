/*
 * Suspend transform that copies the given Preferences with selectedSelectionModelAlt set to the
 * model captured at construction, and no check on that model.
 */
package app.settings

import com.zendavia.jedy_core_sdk.data.models.AlternateSelectionModel
import com.zendavia.jedy_core_sdk.data.models.Preferences

internal class UpdateModelAltSettingLambda(
    private val model: AlternateSelectionModel
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            selectedSelectionModelAlt = model
        )
    }
}
