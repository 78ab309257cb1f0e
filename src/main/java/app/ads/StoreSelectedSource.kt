/*
 * Writes a newly created StoredValue into the source setting through the preferences data store.
 */
package app.ads

import app.settings.UpdateSourceSettingLambda
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.zendaViaPreferences
import model.StoredValue

internal suspend fun BannerAdViewModel.storeSelectedSource() {
    // updateData replaces the stored preferences atomically.
    preferences.appController.zendaViaPreferences.updateData(UpdateSourceSettingLambda(StoredValue.create()))
}
