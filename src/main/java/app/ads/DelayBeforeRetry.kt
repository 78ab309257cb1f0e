/*
 * Waits one second and always returns true, approving every retry.
 */
package app.ads

import kotlinx.coroutines.delay

/**
 * Delay before retry
 */
internal suspend fun delayBeforeRetry(cause: Throwable): Boolean {
    delay(1000)
    return true
}
