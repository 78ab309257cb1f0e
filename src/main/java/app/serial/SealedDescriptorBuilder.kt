package app.serial

import kotlinx.serialization.descriptors.SerialDescriptor
import w6.p0_2

/**
 * switchIndex 0 builds the inner value descriptor from the subclasses. Any other value builds the
 * outer "type"/"value" wrapper.
 */
internal class SealedDescriptorBuilder(private val owner: SealedClassInfo, private val switchIndex: Int) :
    (u6.a_2) -> Unit {
    override fun invoke(builder: u6.a_2) {
        when (switchIndex) {
            0 -> {
                // One element per subclass serializer
                val entries = owner.subclassSerializers.entries
                // Element names are the map keys, so element order follows the map's iteration
                // order.
                for ((key, value) in entries) {
                    u6.a_2.a(builder, key, value.descriptor)
                }
            }
            else -> {
                u6.a_2.a(builder, "type", p0_2.b)
                u6.a_2.a(
                    builder,
                    "value",
                    a.a_2.d(
                        "kotlinx.serialization.Sealed<" + owner.baseClass.f() + '>',
                        u6.h_2.d,
                        emptyArray<SerialDescriptor>(),
                        SealedDescriptorBuilder(owner, 0)
                    ),
                )
                // The owner's annotations are set after both elements.
                builder.b = owner.annotations
            }
        }
    }
}
