// Stand-in for kotlin.reflect.KClass under the obfuscated name that the project's copies of
// kotlinx.serialization code (app/serial) use: the Kotlin class it stands for.
package e6

import kotlin.reflect.KClass

interface c_2 {
    val kClass: KClass<*>
}
