/*
 * Serialization exception that carries the names of absent fields and can chain to another such
 * exception.
 */
package app.serial

class MissingFieldsException(
    val missingFields: ArrayList<String>,
    message: String,
    cause: MissingFieldsException?
) : kotlinx.serialization.SerializationException(message, cause)
