/*
 * Callable reference to createSegment that takes a Long id and a previous segment. invoke turns
 * the id into a Long and builds a new j_2 after the given segment, passing 0 as the third
 * argument. The companion holds one shared instance, b.
 */
package q6

import kotlin.jvm.internal.FunctionReferenceImpl

class f_2(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    // Creates the segment with the given id that follows the given segment.
    override fun invoke(a: Any?, b: Any?): Any {
        // The first argument must be a Number. A null or non-number value throws here.
        val longValue = (a as Number).toLong()
        // A null previous segment is allowed and passed through.
        val segment = b as j_2?
        return j_2(longValue, segment, 0)
    }

    companion object {
        @JvmField
        val b = f_2(
            arity = 2,
            owner = i_2::class.java,
            name = "createSegment",
            signature = "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            flags = 1
        )
    }
}
