// Stand-ins for kotlinx.serialization.internal parts under the obfuscated names that app/serial
// uses: AbstractPolymorphicSerializer (its constructor is internal), the compiled-serializer
// lookup and the built-in serializers by class.
package w6

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

abstract class b_2<T : Any> {
    /** The base class. */
    abstract fun c(): KClass<*>

    abstract val descriptor: SerialDescriptor
}

object b0_2 {
    /** The serializer the plug-in compiled for the class, if any. */
    @JvmStatic
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun d(clazz: KClass<*>): KSerializer<*>? = clazz.serializerOrNull()
}

object h0_2 {
    /** Built-in serializers by class. */
    @JvmField
    val a: Map<KClass<*>, KSerializer<*>> = mapOf(
        String::class to String.serializer(),
        Int::class to Int.serializer(),
        Long::class to Long.serializer(),
        Boolean::class to Boolean.serializer(),
        Double::class to Double.serializer(),
    )
}
