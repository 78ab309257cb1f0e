// Stand-in for the parts of kotlinx.serialization's SealedClassSerializer that its descriptor
// builder reads and the served library keeps private: the sealed base class, a serializer for
// each subclass by serial name, and the base class's annotations.
package app.serial

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

class SealedClassInfo(
    val baseClass: KClass<*>,
    val subclassSerializers: Map<String, KSerializer<*>>,
    val annotations: List<Annotation>,
)
