// Stand-in for kotlinx.serialization's EmptySerializersModule under the obfuscated name that
// app/serial uses.
package z6

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

object a_2 {
    val a: SerializersModule = EmptySerializersModule()
}
