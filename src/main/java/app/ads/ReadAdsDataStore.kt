package app.ads

import app.settings.UpdateSourceSettingLambda
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.getZendaViaPreferences2
import model.StoredValue

internal suspend fun BannerAdViewModel.readAdsDataStore() {
    // Despite the name, this writes: updateData replaces the stored preferences atomically.
    getZendaViaPreferences2(preferences.appController).updateData(UpdateSourceSettingLambda(StoredValue.create()))
}
