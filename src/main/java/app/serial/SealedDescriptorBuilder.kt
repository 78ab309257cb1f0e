/*
 * Fills a class serial descriptor for a sealed hierarchy described by a SealedClassInfo, choosing
 * the layout by switchIndex. Any index other than 0 builds the outer shape: a "type" string plus a
 * contextual "value" descriptor. The contents of "value" are filled by a nested builder created
 * with index 0. That inner pass adds one element per subclass serializer, so building the outer
 * form always triggers the inner one.
 */
package app.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal class SealedDescriptorBuilder(private val owner: SealedClassInfo, private val switchIndex: Int) :
    (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (switchIndex) {
            0 -> {
                // One element per subclass serializer
                val entries = owner.subclassSerializers.entries
                // Each map key becomes an element name and its serializer's descriptor the element
                // type. Map keys are distinct, so the element names never clash.
                for ((key, value) in entries) {
                    builder.element(key, value.descriptor)
                }
            }
            else -> {
                builder.element("type", String.serializer().descriptor)
                // The inner descriptor's name embeds the base class's simple name, e.g.
                // "kotlinx.serialization.Sealed<Shape>" for a base class named Shape.
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<" + owner.baseClass.simpleName + '>',
                        SerialKind.CONTEXTUAL,
                        *emptyArray<SerialDescriptor>(),
                        builder = SealedDescriptorBuilder(owner, 0)
                    ),
                )
                // Owner annotations are attached only to the outer descriptor; the per-subclass
                // inner descriptor gets none.
                builder.annotations = owner.annotations
            }
        }
    }
}
