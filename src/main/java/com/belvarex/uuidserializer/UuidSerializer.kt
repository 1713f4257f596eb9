/*
 * Writes a UUID as its standard string form and parses it back with uuidFrom. It declares itself
 * to formats as a primitive string named UUID, so the value appears as a plain string.
 */
package com.belvarex.uuidserializer

import com.benasher44.uuid.uuidFrom
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UuidSerializer: KSerializer<UUID> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(UUID::class.simpleName!!, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): UUID = uuidFrom(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: UUID) =
        encoder.encodeString(value.toString())
}
