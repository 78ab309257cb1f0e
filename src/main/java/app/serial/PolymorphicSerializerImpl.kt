/*
 * Provides a polymorphic serializer for one base class by extending w6.b_2, returning that class
 * from c() and exposing a lazily built contextual descriptor. The descriptor is built on first
 * access. Publication mode lets racing threads each build one, but every caller gets the same kept
 * instance.
 */
package app.serial

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlin.reflect.KClass

class PolymorphicSerializerImpl(val baseClass: KClass<*>) : w6.b_2<Any>() {
    override fun c(): KClass<*> = baseClass

    /**
     * Opt-in is required because buildSerialDescriptor is an internal kotlinx serialization API.
     */
    @OptIn(InternalSerializationApi::class)
    private val _descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // The descriptor has two elements, "type" and "value". The value descriptor's name embeds
        // baseClass.simpleName.
        buildSerialDescriptor("kotlinx.serialization.Polymorphic", SerialKind.CONTEXTUAL) {
            element("type", String.serializer().descriptor)
            element(
                "value",
                buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + baseClass.simpleName + '>', SerialKind.CONTEXTUAL),
            )
        }
    }

    override val descriptor: SerialDescriptor
        get() = _descriptor

    /**
     * The text embeds baseClass's own string form, so serializers for different base classes print
     * differently.
     */
    override fun toString(): String =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
