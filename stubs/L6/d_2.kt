// Stand-ins for kotlinx.serialization's internal serializersForParameters and
// parametrizedSerializerOrNull under the obfuscated names that app/serial uses.
package L6

import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * J ignores elementClassifier, which kotlinx.serialization uses to build array serializers.
 */
object d_2 {
    /** A serializer for each type argument; null when one is missing and failOnMissing is false. */
    fun a0(module: SerializersModule, types: List<*>, failOnMissing: Boolean): List<KSerializer<Any?>>? {
        val serializers = types.map { type ->
            if (failOnMissing) module.serializer(type as KType) else module.serializerOrNull(type as KType) ?: return null
        }
        return serializers
    }

    /** The class's serializer built with the type arguments' serializers, or null. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    fun J(clazz: KClass<*>, serializers: List<KSerializer<Any?>>, elementClassifier: () -> Any?): KSerializer<*>? =
        runCatching { EmptySerializersModule().serializer(clazz, serializers, false) }.getOrNull()
}
