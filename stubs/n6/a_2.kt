// Stand-in for kotlinx.coroutines' internal threadContextElements under the obfuscated name that
// app/interstitial/ResultCollector uses: the count of the context's elements.
package n6

import kotlin.coroutines.CoroutineContext

object a_2 {
    /**
     * Counts every element; the library counts only ThreadContextElements.
     */
    fun k(context: CoroutineContext): Any = context.fold(0) { count, _ -> count + 1 }
}
