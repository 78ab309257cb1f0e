/*
 * Node of a doubly linked list whose links change through atomic field updaters, without locks. A
 * forward link may hold the CLOSED marker, which the next getter reports as null. Subclasses
 * decide removal through isRemoved. The remove method splices this node out by linking its nearest
 * alive neighbours to each other. It retries until neither chosen neighbour has been removed in
 * the meantime.
 */
package app.heap

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class LockFreeListNode(prev: SessionParams?) {

    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _prev: Any? = prev

    companion object {
        @JvmField
        val NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeListNode::class.java, Any::class.java, "_next"
        )

        @JvmField
        val PREV_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeListNode::class.java, Any::class.java, "_prev"
        )
    }

    fun clearPrev() {
        PREV_UPDATER.lazySet(this, null)
    }

    // Null once the list has been closed behind this node.
    val next: LockFreeListNode?
        get() {
            val nextOrClosed = NEXT_UPDATER.get(this)
            if (nextOrClosed === CLOSED) return null
            return nextOrClosed as LockFreeListNode?
        }

    abstract fun isRemoved(): Boolean

    fun remove() {
        // A node with no successor, or whose successor link is closed, is left in place.
        if (next == null) return

        while (true) {
            var prev = PREV_UPDATER.get(this) as LockFreeListNode?
            while (prev != null && prev.isRemoved()) {
                prev = PREV_UPDATER.get(prev) as LockFreeListNode?
            }

            var next = this.next!!
            while (next.isRemoved()) {
                next = next.next ?: break
            }

            // Link the next alive node back to the previous alive one, unless its prev was already cleared.
            while (true) {
                val nextPrevOrRemoved = PREV_UPDATER.get(next)
                val replacement = if (nextPrevOrRemoved == null) null else prev
                if (PREV_UPDATER.compareAndSet(next, nextPrevOrRemoved, replacement)) break
            }
            if (prev != null) NEXT_UPDATER.set(prev, next)

            // Starts over if a chosen neighbour was removed during linking, so the splice is
            // redone from fresh links.
            if (next.isRemoved() && next.next != null) continue
            if (prev != null && prev.isRemoved()) continue
            return
        }
    }
}
