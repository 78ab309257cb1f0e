// Stand-in for kotlinx.serialization's KClass key type under the obfuscated name that
// util/loader/CallbackAdapter's polymorphic lookup uses.
package y6

class m_2(@JvmField val kClass: kotlin.reflect.KClass<*>)
