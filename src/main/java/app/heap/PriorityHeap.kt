package app.heap

import i6.N_2
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

// Array-backed binary min-heap; each node keeps its own slot index so it can be removed directly.
open class PriorityHeap {
    var items: Array<N_2?>? = null
    @Volatile private var _size = 0

    /**
     * Keeps each node's slot index in step with the array; both moved nodes get their new index so
     * removeAt can find them later.
     */
    fun swap(c: Int, c1: Int) {
        val n = items!![c]; items!![c] = items!![c1]; items!![c1] = n; n!!.c = c1; items!![c]!!.c = c
    }

    fun add(node: N_2) {
        node.e(this)
        var arr = items
        if (arr == null) { arr = arrayOfNulls(4); items = arr }
        else if (sizeUpdater.get(this) >= arr.size) { arr = arr.copyOf(sizeUpdater.get(this) * 2); items = arr }
        val i = sizeUpdater.get(this); sizeUpdater.set(this, i + 1); arr[i] = node; node.c = i
        siftUp(i)
    }

    fun remove(node: N_2?) {
        // A node whose b() is null is not attached to a heap, so removing it is a no-op instead of
        // touching an unrelated slot.
        synchronized(this) { if (node!!.b() != null) removeAt(node.c) }
    }

    fun peek(): N_2? { synchronized(this) { return items?.get(0) } }

    // Moves the node at index towards the root while it is smaller than its parent.
    fun siftUp(index: Int) {
        var i = index
        while (i > 0) { val arr = items!!; val p = (i-1)/2; val c = arr[p]!!; val n = arr[i]!!; if (c.compareTo(n) <= 0) break; swap(i, p); i = p }
    }

    fun removeAt(index: Int): N_2 {
        val arr = items!!
        // The last slot is swapped into the removed position, so the heap shrinks by one before
        // restoring order.
        val n = sizeUpdater.get(this) - 1; sizeUpdater.set(this, n)
        if (index < n) {
            var i = index
            swap(i, n); val p = (i-1)/2
            // The moved-in node may be smaller than its new parent, so it sifts up; otherwise it
            // sifts down.
            if (i > 0 && arr[i]!!.compareTo(arr[p]!!) < 0) { swap(i, p); siftUp(p) }
            else while (2*i+1 < sizeUpdater.get(this)) {
                // Descend towards the smaller child; the right one is taken only when strictly smaller.
                var c = 2*i+1; if (c+1 < sizeUpdater.get(this) && arr[c+1]!!.compareTo(arr[c]!!) < 0) c++
                val n2 = arr[i]!!; val n3 = arr[c]!!; if (n2.compareTo(n3) <= 0) break; swap(i, c); i = c
            }
        }
        // Detaches the removed node and marks its index as -1 so later lookups see it is no longer
        // in the heap.
        val result = arr[n]!!; result.e(null); result.c = -1; arr[n] = null
        return result
    }

    companion object {
        val sizeUpdater: AtomicIntegerFieldUpdater<PriorityHeap> =
            AtomicIntegerFieldUpdater.newUpdater(PriorityHeap::class.java, "_size")
    }
}
