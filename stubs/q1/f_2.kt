// Stand-in for Glide's ArrayPool under the obfuscated name that util/loader/CallbackAdapter
// borrows its buffer from: it hands out new arrays and keeps returned ones for reuse.
package q1

class f_2 {
    private val pool = ArrayDeque<ByteArray>()

    /** get(size, arrayClass) */
    @Synchronized
    fun d(size: Int, arrayClass: Class<*>): Any = pool.firstOrNull { it.size >= size }?.also { pool.remove(it) } ?: ByteArray(size)

    /** put(array) */
    @Synchronized
    fun h(array: ByteArray) {
        pool.addLast(array)
    }
}
