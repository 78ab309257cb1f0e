/*
 * Runs block once STARTED is reached, then suspends until its job completes.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

suspend fun <T> LifecycleCoroutineScope.launchWhenStartedAndJoin(block: suspend CoroutineScope.() -> T) {
    launchWhenStarted { block() }.join()
}
