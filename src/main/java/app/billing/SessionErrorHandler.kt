/*
 * Turns a caught Throwable into one value for the collector, choosing it by the errorKind fixed at
 * construction.
 */
package app.billing

import android.util.Log
import com.zendavia.jedy_core_sdk.data.models.ErrorResult as Failure
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

class SessionErrorHandler(val errorKind: Int) {
    suspend fun handle(flowCollector: FlowCollector<Any>, cause: Throwable) {
        when (errorKind) {
            // Kinds 0, 1 and 2 behave the same way: each emits the cause wrapped in ErrorResult.
            0 -> {
                flowCollector.emit(Failure(cause))
            }
            1 -> {
                flowCollector.emit(Failure(cause))
            }
            2 -> {
                flowCollector.emit(Failure(cause))
            }
            else -> {
                // Any other kind logs the cause and emits empty preferences instead of a failure.
                Log.e("FirebaseSessionsRepo", "Error reading stored session data.", cause)
                flowCollector.emit(emptyPreferences())
            }
        }
    }
}
