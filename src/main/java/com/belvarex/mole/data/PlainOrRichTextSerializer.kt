/*
 * Reads and writes PlainOrRichText as JSON by its shape: a JSON array becomes RichText built from
 * decoded BlockSpan items, any other element becomes PlainText, and writing defers to the concrete
 * type's own serializer.
 */
package com.belvarex.mole.data

import com.belvarex.mole.blocks.data.BlockSpan
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement

public object PlainOrRichTextSerializer : KSerializer<PlainOrRichText> {
  override val descriptor: SerialDescriptor
    get() = SerialDescriptor("PlainOrRichText", JsonElement.serializer().descriptor)

  override fun deserialize(decoder: Decoder): PlainOrRichText {
    // The cast fails for formats other than JSON, so decoding works only through kotlinx Json.
    decoder as JsonDecoder
    return when (val element = decoder.decodeJsonElement()) {
      is JsonArray -> RichText(element.map {
        // Each array item is decoded with the same Json configuration as the enclosing document.
        decoder.json.decodeFromJsonElement(BlockSpan.serializer(), it)
      })
      else -> decoder.json.decodeFromJsonElement(PlainText.serializer(), element)
    }
  }

  override fun serialize(encoder: Encoder, value: PlainOrRichText) {
    when (value) {
      is PlainText -> encoder.encodeSerializableValue(PlainText.serializer(), value)
      is RichText -> encoder.encodeSerializableValue(RichText.serializer(), value)
    }
  }
}
