/*
 * Encodes LocalDateTime as one long of epoch milliseconds, reading the date-time as UTC in both
 * directions so values round-trip without a zone shift.
 */
package com.zendavia.jedy_core_sdk.data.models

import androidx.annotation.Keep
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Keep
object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    override val descriptor = PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        // Anything finer than a millisecond is dropped, so 12:00:00.123456 is stored with 123 ms.
        encoder.encodeLong(value.toInstant(ZoneOffset.UTC).toEpochMilli())
    }

    override fun deserialize(decoder: Decoder): LocalDateTime {
        val instant = Instant.ofEpochMilli(decoder.decodeLong())
        // For example, 1500 ms gives epoch second 1 and nano 500000000, and -1 ms gives second -1
        // and nano 999000000.
        return LocalDateTime.ofEpochSecond(instant.epochSecond, instant.nano, ZoneOffset.UTC)

    }
}
