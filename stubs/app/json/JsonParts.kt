// Stand-ins for kotlinx.serialization-json's builder, configuration and Json instance (that
// library is not in this build, and keeps their constructors internal): the settings a printer is
// built with, which CompatHelper copies.
package app.json

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

class JsonConfig(
    val encodeDefaults: Boolean = false,
    val ignoreUnknownKeys: Boolean = false,
    val isLenient: Boolean = false,
    val allowStructuredMapKeys: Boolean = false,
    val prettyPrintIndent: String = "    ",
    val classDiscriminator: String = "type",
    val coerceInputValues: Boolean = false,
    val namingStrategy: Any? = null,
)

class JsonBuilder {
    var encodeDefaults = false
    var allowStructuredMapKeys = false
    var ignoreUnknownKeys = false
    var isLenient = false
    var prettyPrintIndent = "    "
    var classDiscriminator = "type"
    var namingStrategy: Any? = null
    var coerceInputValues = false
    var serializersModule: SerializersModule = EmptySerializersModule()
}

open class JsonPrinter(val configuration: JsonConfig, val serializersModule: SerializersModule)

object JsonPrinterPreset {
    @JvmField
    val DEFAULT = JsonPrinter(JsonConfig(), EmptySerializersModule())
}
