/*
 * Collects the given flow, passing each value to a ProductStateUpdate built with code 3.
 */
package app.billing

import kotlinx.coroutines.flow.Flow

class ErrorStateEmitter(val flow: Flow<Any?>, val repository: InAppPurchaseManager) {
    suspend fun emit() {
        flow.collect(ProductStateUpdate(repository, 3))
    }
}
