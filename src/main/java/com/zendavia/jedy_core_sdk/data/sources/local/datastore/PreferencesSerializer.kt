/*
 * Stores Preferences for DataStore as protobuf bytes. readFrom reads the whole stream into memory
 * before decoding it, and writeTo encodes the value and writes it in one call. When no stored data
 * exists, DataStore uses defaultValue, which is a freshly built Preferences().
 */
package com.zendavia.jedy_core_sdk.data.sources.local.datastore

import androidx.annotation.Keep
import androidx.datastore.core.Serializer
import com.zendavia.jedy_core_sdk.data.models.Preferences
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.max
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.ProtoBuf

@Keep
@ExperimentalSerializationApi
object PreferencesSerializer : Serializer<Preferences> {
    override val defaultValue: Preferences
        get() = Preferences()

    override suspend fun readFrom(input: InputStream): Preferences {
        return ProtoBuf.decodeFromByteArray(
            Preferences.serializer(),
            input.readAllAvailableBytes()
        )
    }

    override suspend fun writeTo(t: Preferences, output: OutputStream) {
        output.write(ProtoBuf.encodeToByteArray(Preferences.serializer(), t))
    }

}

fun InputStream.readAllAvailableBytes(): ByteArray {
    // available() is only an estimate, so it just sizes the starting buffer, at least 8 KiB, and
    // copyTo still reads to the end of the stream.
    val bufferSize = max(8 * 1024, this.available())

    val buffer = ByteArrayOutputStream(bufferSize)

    this.copyTo( buffer )

    return buffer.toByteArray()
}
