// Stand-in for a boolean result continuation that app/mediation/AdBridge completes from a task.
package async

import java.util.concurrent.CompletableFuture

class BooleanContinuation {
    @JvmField
    val result = CompletableFuture<Boolean>()

    fun complete(value: Boolean) {
        result.complete(value)
    }
}
