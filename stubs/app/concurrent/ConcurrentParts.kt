// Stand-ins for the result completer (concurrent-futures' ResolvableFuture) and the future holder
// that app/task/TaskRunnable (kinds 1 to 3) completes and reads.
package app.concurrent

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

class ResultCompleter {
    @JvmField
    val future = CompletableFuture<Any?>()

    fun set(value: Any?) = future.complete(value)

    fun setException(throwable: Throwable) = future.completeExceptionally(throwable)
}

class FutureHolder(@JvmField val future: Future<*>)
