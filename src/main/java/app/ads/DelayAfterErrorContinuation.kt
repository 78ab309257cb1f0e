package app.ads

suspend fun delayAfterErrorContinuation(): Boolean {
    // Delay 1000ms after error
    kotlinx.coroutines.delay(1000L)
    // The answer is always true, so the only effect is the one-second wait.
    return true
}
