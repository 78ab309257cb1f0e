/*
 * Runs block once CREATED is reached, then suspends until its job completes.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

suspend fun <T> LifecycleCoroutineScope.launchWhenCreatedAndJoin(block: suspend CoroutineScope.() -> T) {
    launchWhenCreated { block() }.join()
}
