// Stand-ins for Singular SDK internals under the obfuscated names that util/loader/CallbackAdapter
// uses: the API callback it implements and the API request it answers.
package x5

import singular.events.M_2

/** The API callback: f(client, status code, body). */
interface a_2 {
    fun f(client: M_2, statusCode: Int, str: String): Boolean
}

/** The config API request. */
class d_2
