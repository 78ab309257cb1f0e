// Stand-in for kotlinx.serialization's buildSerialDescriptor under the obfuscated name that
// app/serial uses.
package a

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

object a_2 {
    @OptIn(InternalSerializationApi::class)
    fun d(name: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: (u6.a_2) -> Unit): SerialDescriptor =
        buildSerialDescriptor(name, kind, *typeParameters) { builder(u6.a_2(this)) }
}
