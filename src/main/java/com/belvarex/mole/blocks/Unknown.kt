/*
 * Represents a block by its type name alone, while UnknownData holds a block's raw JSON fields as
 * a read-only map that is decoded and encoded through the JsonObject serializer.
 */
package com.belvarex.mole.blocks

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonObject

@Serializable
@JsonClassDiscriminator("type")
data class Unknown(
    @JsonNames("type")
    val blockType: String = "unknown"
) : BlockData {

    /**
     * Class that extends the Map interface to resemble a json object.
     */
    @Serializable(with = UnknownData.Serializer::class)
    class UnknownData(
        private val jsonMap: Map<String, JsonElement> = mapOf()
    ) : BlockData, Map<String, JsonElement> by jsonMap {

        /**
         * Serializer for [UnknownData], which delegates the serialization of properties to [JsonObject.serializer].
         */
        internal object Serializer : KSerializer<UnknownData> {
            private val jsonSerializer = JsonObject.serializer()
            /**
             * Reusing the JsonObject descriptor makes UnknownData look like a plain JSON object to
             * formats.
             */
            override val descriptor: SerialDescriptor = jsonSerializer.descriptor

            override fun deserialize(decoder: Decoder): UnknownData {
                return UnknownData(
                    jsonMap = decoder.decodeSerializableValue(jsonSerializer)
                )
            }

            override fun serialize(encoder: Encoder, value: UnknownData) {
                // A map that is already a JsonObject is encoded as is; any other map is copied
                // into a new JsonObject first.
                val element: JsonObject = value.jsonMap.takeIf { it is JsonObject } as? JsonObject
                    ?: JsonObject(value.jsonMap)
                encoder.encodeSerializableValue(jsonSerializer, element)
            }
        }
    }
}
