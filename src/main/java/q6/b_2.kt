/*
 * One-argument callback that releases through c.f(null). When b is nonzero, it first clears the
 * field behind d_2.g on c. It casts the cause but never uses it, and it returns Unit.
 */
package q6

import kotlin.jvm.internal.Lambda

class b_2(
    @JvmField val c: d_2,
    @JvmField val d: c_2,
    @JvmField val b: Int,
) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(cause: Any?): Any {
        // A b of 0 skips the clearing step. Any other value takes the else branch.
        when (b) {
            0 -> {
                // A non-null cause that is not a Throwable makes this cast throw before c.f runs.
                val exception = cause as Throwable?
                c.f(null)
                return kotlin.Unit
            }
            else -> {
                val exception = cause as Throwable?
                // Clears the field behind d_2.g before releasing.
                val updater = d_2.g
                updater.set(c, null)
                c.f(null)
                return kotlin.Unit
            }
        }
    }
}
