/*
 * Adds Preferences storage to any Context. The dataStore delegate keeps one DataStore for
 * preferences.pb, and PreferencesSerializer encodes its contents.
 */
package com.zendavia.jedy_core_sdk.data.sources.local.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.zendavia.jedy_core_sdk.data.models.Preferences
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
val Context.zendaViaPreferences: DataStore<Preferences> by dataStore(
    fileName = "preferences.pb",
    serializer = PreferencesSerializer
)
