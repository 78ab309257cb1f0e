// Stand-ins for a crypto engine factory and its provider fallback under the obfuscated names that
// util/loader/CallbackAdapter uses: the factory makes its engine with the given provider, or the
// default one for null.
package y3

import java.security.Provider

/** The engine factory: a(provider). */
fun interface j_2 {
    fun a(provider: Provider?): Any?
}

/** The engine lookup: e(). */
interface f_2 {
    fun e(): Any?
}
