// Stand-in for the Sendbird UI kit (com.sendbird.sdk:uikit, not served), written from its callers:
// reads and writes a notification style's CSVColor as its JSON string.
package com.sendbird.uikit.internal.model.serializer

import com.sendbird.uikit.internal.model.notifications.CSVColor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CSVColorIntAsStringSerializer : KSerializer<CSVColor> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CSVColor", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: CSVColor) = encoder.encodeString(value.csv)

    override fun deserialize(decoder: Decoder): CSVColor = CSVColor(decoder.decodeString())
}
