// Stand-ins for kotlinx.serialization.descriptors parts under the obfuscated names that
// app/serial uses: the class descriptor builder and the contextual serial kind.
package u6

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

class a_2(val builder: ClassSerialDescriptorBuilder) {
    companion object {
        /** Adds an element to the descriptor being built. */
        fun a(builder: a_2, name: String, descriptor: SerialDescriptor) = builder.builder.element(name, descriptor)
    }
}

object h_2 {
    val d: SerialKind = SerialKind.CONTEXTUAL
}
