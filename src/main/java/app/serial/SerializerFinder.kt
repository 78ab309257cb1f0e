/*
 * Function object that resolves a serializer for a class and its type-argument list through
 * L6.d_2, using an empty serializers module. The two companion instances differ only in that the
 * second wraps a found serializer as nullable. Both return null when J returns null.
 */
package app.serial

import C6.t_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlin.reflect.KClass

/**
 * Index 0 returns J's result unchanged. Any other index makes a non-null result nullable.
 */
internal class SerializerFinder(private val switchIndex: Int) :
    (KClass<*>, List<*>) -> Any? {
    override fun invoke(clazz: KClass<*>, types: List<*>): Any? {
        when(switchIndex) {
            0 -> {
                // a0's result is forced non-null, so a null there throws instead of reaching J.
                val lookups = L6.d_2.a0(EmptySerializersModule(), types, true)!!
                return L6.d_2.J(clazz, lookups, t_2(types, 2))
            }
            else -> {
                val lookups = L6.d_2.a0(EmptySerializersModule(), types, true)!!
                // The unchecked cast lets nullable be applied to whatever serializer J returns.
                return L6.d_2.J(clazz, lookups, t_2(types, 3))?.let { serializer ->
                    (serializer as KSerializer<Any>).nullable
                }
            }
        }
    }

    companion object {
        val withArgsLookup = SerializerFinder(0)
        val nullableWithArgsLookup = SerializerFinder(1)
    }
}
