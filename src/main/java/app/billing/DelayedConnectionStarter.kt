/*
 * Waits 4000 ms, then starts the billing connection with the repository as its state listener.
 */
package app.billing

import kotlinx.coroutines.delay

class DelayedConnectionStarter(val repository: InAppPurchaseManager) {
    /**
     * The delay suspends without blocking, so cancelling the calling coroutine during the wait
     * skips the connection attempt.
     */
    suspend fun start() {
        delay(4000L)
        repository.billingClient.startConnection(repository)
    }
}
