// Stand-in for kotlinx.coroutines' internal ThreadSafeHeapNode, which no served package exposes:
// a heap node that knows its slot (c) and its heap (set by e, read by b), ordered by compareTo.
// The heap is the project's copy of ThreadSafeHeap, app.heap.PriorityHeap.
package i6

import app.heap.PriorityHeap

abstract class N_2 : Comparable<N_2> {
    @JvmField
    var c: Int = -1
    private var heap: PriorityHeap? = null

    fun e(heap: PriorityHeap?) {
        this.heap = heap
    }

    fun b(): PriorityHeap? = heap
}
