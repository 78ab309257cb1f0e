package com.zendavia.jedy_core_sdk.providers.firebase

import android.content.Context
import android.util.Log
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.zendaViaPreferences
import kotlinx.serialization.ExperimentalSerializationApi

/** Keeps the messaging token that the app is registered under. */
class NotificationsManager(private val context: Context) {
    /** Stores a new token in the preferences, where the app reads it, unless it is already there. */
    @OptIn(ExperimentalSerializationApi::class)
    suspend fun registerToken(token: String) {
        context.applicationContext.zendaViaPreferences.updateData {
            // An unchanged token hands back the current data as is, so no new value is written.
            if (it.fcmToken == token) it else it.copy(fcmToken = token)
        }
        // The token itself is kept out of the log.
        Log.i("NotificationsManager", "Registered the messaging token")
    }
}
