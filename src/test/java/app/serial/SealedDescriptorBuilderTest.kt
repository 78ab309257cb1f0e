/*
 * Builds a sealed-class descriptor with SealedDescriptorBuilder and checks its shape. It expects
 * the elements type and value, the class's annotations carried over, and a value descriptor named
 * after the base class that lists each subclass's name in the map's insertion order, with that
 * subclass serializer's descriptor.
 */
package app.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(InternalSerializationApi::class)
class SealedDescriptorBuilderTest {
    @Test
    fun theSealedDescriptorListsItsSubclasses() {
        val info = SealedClassInfo(
            Number::class,
            linkedMapOf("Whole" to Int.serializer(), "Long" to Long.serializer()),
            listOf(Deprecated("old")),
        )
        val descriptor = buildSerialDescriptor("Numbers", PolymorphicKind.SEALED, builder = SealedDescriptorBuilder(info, 1))

        assertEquals(listOf("type", "value"), (0 until descriptor.elementsCount).map { descriptor.getElementName(it) })
        assertEquals(info.annotations, descriptor.annotations)
        val value = descriptor.getElementDescriptor(1)
        assertEquals("kotlinx.serialization.Sealed<Number>", value.serialName)
        assertEquals(listOf("Whole", "Long"), (0 until value.elementsCount).map { value.getElementName(it) })
        // Index 1 is the second map entry, Long.
        assertEquals(Long.serializer().descriptor, value.getElementDescriptor(1))
    }
}
