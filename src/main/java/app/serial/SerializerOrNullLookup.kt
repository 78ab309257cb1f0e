/*
 * Finds a serializer for a class by asking b0_2.d first and falling back to the h0_2.a map when
 * that yields null. Index 0 returns the serializer as found; other indexes wrap it as nullable.
 * Both return null when neither source has one.
 */
package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import w6.b0_2
import w6.h0_2
import kotlin.reflect.KClass

internal class SerializerOrNullLookup(private val switchIndex: Int) :
    (KClass<*>) -> Any? {
    override fun invoke(clazz: KClass<*>): Any? {
        return when(switchIndex) {
            0 -> b0_2.d(clazz) ?: h0_2.a[clazz]
            else -> {
                val serializer = b0_2.d(clazz) ?: h0_2.a[clazz]
                val result = if(serializer != null) (serializer as KSerializer<Any>).nullable else null
                result
            }
        }
    }

    companion object {
        val serializerLookup = SerializerOrNullLookup(0)
        val nullableSerializerLookup = SerializerOrNullLookup(1)
    }
}
