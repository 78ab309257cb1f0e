// Stand-in for the lambda-group class that app/serial/SerializerFinder passes under an obfuscated
// name: it gives the classifier of the first type argument.
package C6

import kotlin.reflect.KType

class t_2(private val types: List<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = (types[0] as KType).classifier
}
