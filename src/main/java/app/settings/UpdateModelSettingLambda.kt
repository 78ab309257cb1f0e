/*
 * Suspend transform that returns a copy of the given Preferences with selectedSelectionModel
 * replaced by the captured model, stored unchecked.
 */
package app.settings

import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.SelectionModel

internal class UpdateModelSettingLambda(
    private val model: SelectionModel
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences {
        return preferences.copy(
            selectedSelectionModel = model
        )
    }
}
