/*
 * Works the same way as f_2: a reference to createSegment whose invoke builds a j_2 from a numeric
 * id and an optional previous segment. The shared instance b lives in the companion, with
 * identical owner, name, signature and flags.
 */
package q6

import kotlin.jvm.internal.FunctionReferenceImpl

class g_2(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    // Creates the segment with the given id that follows the given segment.
    override fun invoke(a: Any?, b: Any?): Any {
        // A null or non-Number first argument throws before a segment is built.
        val longValue = (a as Number).toLong()
        val segment = b as j_2?
        return j_2(longValue, segment, 0)
    }

    companion object {
        @JvmField
        val b = g_2(
            arity = 2,
            owner = i_2::class.java,
            name = "createSegment",
            signature = "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            flags = 1
        )
    }
}
