package app.chat2

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * One stored message of a chat: who sent it ("user" or "assistant"), its text, a transcription,
 * its status ([MessageStatus.value]), its id and the path of an attached image. A chat's messages
 * are kept as one JSON column (see ChatDatabase).
 */
@Serializable
data class MessageEntity(
    val type: String,
    val info: String,
    val transcription: String,
    val status: Int,
    @Serializable(with = UuidSerializer::class) val uuid: UUID,
    val path: String?
)

/** A message id as its text form. */
object UuidSerializer : KSerializer<UUID> {
    override val descriptor = PrimitiveSerialDescriptor("app.chat2.UUID", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(value.toString())
    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())
}
