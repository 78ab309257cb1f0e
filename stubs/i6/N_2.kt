// Stand-in for kotlinx.coroutines' internal ThreadSafeHeapNode, which no served package exposes:
// a heap node that knows its slot (c) and its heap (set by e, read by b), ordered by compareTo.
package i6

abstract class N_2 : Comparable<N_2> {
    @JvmField
    var c: Int = -1
    private var heap: O? = null

    fun e(heap: O?) {
        this.heap = heap
    }

    fun b(): O? = heap
}
