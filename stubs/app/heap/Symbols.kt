// Stand-ins for kotlinx.coroutines' internal names that the project's copies in app/heap use and
// no served package exposes: the list node type they link (SessionParams), the marker of a closed
// list (CLOSED) and the per-thread context state a fold passes on (ContextState).
package app.heap

typealias SessionParams = LockFreeListNode

@JvmField
val CLOSED = Any()

class ContextState
