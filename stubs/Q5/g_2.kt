// Stand-in for kotlinx.serialization.builtins.nullable under the obfuscated name that app/serial
// uses.
package Q5

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object g_2 {
    @Suppress("UNCHECKED_CAST")
    fun u(serializer: KSerializer<*>): KSerializer<*> = (serializer as KSerializer<Any>).nullable
}
