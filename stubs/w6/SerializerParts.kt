// Stand-ins for kotlinx.serialization.internal parts under the obfuscated names that app/serial
// uses: AbstractPolymorphicSerializer (its constructor is internal), the compiled-serializer
// lookup and the built-in serializers by class.
package w6

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.serializerOrNull

abstract class b_2<T : Any> {
    /** The base class. */
    abstract fun c(): e6.c_2

    abstract val descriptor: SerialDescriptor
}

object b0_2 {
    /** The serializer the plug-in compiled for the class, if any. */
    @JvmStatic
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun d(clazz: e6.c_2): KSerializer<*>? = clazz.kClass.serializerOrNull()
}

object h0_2 {
    /** Built-in serializers by class. */
    @JvmField
    val a: Map<e6.c_2, KSerializer<*>> = mapOf(
        kotlin.jvm.internal.d_2(String::class.java) to String.serializer(),
        kotlin.jvm.internal.d_2(Int::class.javaObjectType) to Int.serializer(),
        kotlin.jvm.internal.d_2(Long::class.javaObjectType) to Long.serializer(),
        kotlin.jvm.internal.d_2(Boolean::class.javaObjectType) to Boolean.serializer(),
        kotlin.jvm.internal.d_2(Double::class.javaObjectType) to Double.serializer(),
    )
}
