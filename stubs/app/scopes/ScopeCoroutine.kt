// Stand-in for kotlinx.coroutines' internal ScopeCoroutine, which no served package exposes: a
// coroutine that completes once with a final state.
package app.scopes

open class ScopeCoroutine {
    var state: Any? = null
        private set

    /** Completes with the state the first time and returns it; later calls keep the first. */
    fun makeCompletingOnce(proposed: Any?): Any? {
        if (state == null) state = proposed
        return state
    }
}
