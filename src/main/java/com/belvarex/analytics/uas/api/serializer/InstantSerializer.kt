/*
 * Converts an Instant to and from an ISO local date-time followed by a signed four-digit offset
 * with no colon, such as 2024-03-01T10:00:00+0530. Serializing writes the wall-clock time in the
 * system default zone plus that zone's offset. Deserializing reads the local part as UTC, then
 * shifts it by the offset.
 */
package com.belvarex.analytics.uas.api.serializer

import com.belvarex.functional.replaceLast
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.offsetIn
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

object InstantSerializer : KSerializer<Instant> {
    /**
     * The offset begins at the last of these signs; the last one is taken because the date part
     * also contains '-'.
     */
    private val tzOffsetDelimiters = charArrayOf('+', '-')

    override val descriptor =
        PrimitiveSerialDescriptor(
            Instant::class.simpleName!!,
            PrimitiveKind.STRING,
        )

    override fun deserialize(decoder: Decoder): Instant {
        val isoDateTimeOffsetStr = decoder.decodeString()

        val lastDelimiterIndex = isoDateTimeOffsetStr.lastIndexOfAny(tzOffsetDelimiters)
        val offsetStr = isoDateTimeOffsetStr.substring(lastDelimiterIndex)
        // Expects a sign, two hour digits and two minute digits, so +0530 gives 5 hours and 30
        // minutes.
        val offsetHours = offsetStr.substring(1..2).toInt().hours
        val offsetMinutes = offsetStr.substring(3..4).toInt().minutes
        val timeZoneOffset = offsetHours + offsetMinutes

        val utcLocalDateTime = isoDateTimeOffsetStr
            .substring(0..<lastDelimiterIndex)
            .let { str -> LocalDateTime.parse(str) }

        val utcInstant = utcLocalDateTime.toInstant(TimeZone.UTC)
        // Local 10:00 with +0530 is 04:30 UTC, so a '+' offset is subtracted and a '-' offset is
        // added.
        return when (offsetStr.first()) {
            '+' -> utcInstant - timeZoneOffset
            else -> utcInstant + timeZoneOffset
        }
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        val systemTZ = TimeZone.currentSystemDefault()
        val localDateTime = value.toLocalDateTime(systemTZ)
        val utcOffsetStr =
            numericOffsetIn(value, systemTZ)
                .filterNot { it == ':' }

        encoder.encodeString("$localDateTime$utcOffsetStr")
    }

    /**
     * A zero offset prints as Z, so it becomes +00:00, which serialize then writes as +0000 after
     * dropping the colon.
     */
    private fun numericOffsetIn(instant: Instant, tz: TimeZone): String =
        instant.offsetIn(tz).toString().replaceLast("Z", "+00:00")
}
