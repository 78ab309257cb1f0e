package app.ads

/**
 * Same one-second wait and constant result as delayAfterErrorContinuation.
 */
suspend fun delayAfterErrorRetryContinuation(): Boolean {
    // Delay for 1000ms
    kotlinx.coroutines.delay(1000L)
    // Always return true after the delay
    return true
}
