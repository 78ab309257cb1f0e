// Stand-ins for kotlinx.coroutines' internal mutex and semaphore parts that the project's copies
// in q6 use and no served package exposes: the mutex (d_2) with its owner field and unlock (f),
// the waiter it wakes (c_2), a segment of the semaphore's queue (j_2) and the file class that
// owns createSegment (i_2).
package q6

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class d_2 {
    @Volatile
    @JvmField
    var owner: Any? = null

    /** Releases the mutex held by owner (any owner when null). */
    fun f(owner: Any?) {
        // Ignores owner; the real unlock throws on mismatch.
        this.owner = null
    }

    companion object {
        @JvmField
        val g: AtomicReferenceFieldUpdater<d_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(d_2::class.java, Any::class.java, "owner")
    }
}

class c_2

class j_2(val id: Long, val prev: j_2?, val pointers: Int)

class i_2
