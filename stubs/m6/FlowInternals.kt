// Stand-ins for kotlinx.coroutines' internal flow parts under the obfuscated names that
// app/interstitial/ResultCollector's library cases (distinctUntilChanged, withContextUndispatched)
// use: the "nothing yet" sentinel, undispatched emission in another context, and the emit lambda.
package m6

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** The emit step of a collector, run in the collector's context. */
class H_2(private val collector: FlowCollector<Any?>, private val unused: Any?) {
    suspend fun emit(value: Any?) = collector.emit(value)
}

/**
 * b uses withContext, which may dispatch; the library's version runs undispatched.
 */
object c_2 {
    /** The sentinel of a collector that has seen nothing yet (NULL). */
    @JvmField
    val b = Any()

    /** Runs the emit step in the given context (withContextUndispatched). */
    suspend fun b(context: CoroutineContext, value: Any?, countOrElement: Any?, block: H_2) =
        withContext(context) { block.emit(value) }
}
