// Stand-ins for kotlinx.coroutines' internal job states, which no served package exposes: a failed
// final state with its cause, and the marker and unboxing of JobSupport's states.
package app.coroutines

class CompletedExceptionally(val handled: Boolean, @JvmField val cause: Throwable)

object JobSupport {
    @JvmField
    val COMPLETING_WAITING_CHILDREN = Any()

    /** A state is its own value here: no state is boxed. */
    @JvmStatic
    fun unboxState(state: Any?): Any? = state
}
