/*
 * Runs block once RESUMED is reached, then suspends until its job completes.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

suspend fun <T> LifecycleCoroutineScope.launchWhenResumedAndJoin(block: suspend CoroutineScope.() -> T) {
    launchWhenResumed { block() }.join()
}
