/*
 * Holds a list of blocks that decodes from JSON leniently: each array entry is decoded on its own,
 * entries that fail are logged and turned into messages kept beside the blocks, and the rest are
 * kept. Equality and hashing cover both blocks and messages, but encoding writes only the blocks,
 * so the messages do not survive a round trip.
 */
package com.belvarex.mole.api

import com.belvarex.mole.blocks.Block
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import timber.log.Timber

@Serializable(with = BlockList.Serializer::class)
class BlockList internal constructor(
  private val blocks: List<Block> = emptyList(),
  private val deserializationErrors: List<String>? = null
) : List<Block> by blocks {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BlockList) return false

    if (blocks != other.blocks) return false
    // Errors are null rather than empty when every entry parsed, so such a list equals one built
    // by toBlockList from the same blocks.
    if (deserializationErrors != other.deserializationErrors) return false

    return true
  }

  override fun hashCode(): Int {
    var result = blocks.hashCode()
    result = 31 * result + (deserializationErrors?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "BlockList(blocks=$blocks, deserializationErrors=$deserializationErrors)"
  }

  internal object Serializer : KSerializer<BlockList> {
    override val descriptor: SerialDescriptor = blockListSerializer.descriptor

    override fun deserialize(decoder: Decoder): BlockList {
      val blocks = mutableListOf<Block>()
      val errors = mutableListOf<String>()

      // Only JSON decoding is supported; any other decoder fails this cast.
      val jsonDecoder = decoder as JsonDecoder
      val element = jsonDecoder.decodeJsonElement()
      // A non-array element throws here and fails the whole decode; only per-entry failures are
      // collected.
      element.jsonArray.forEachIndexed { idx, element ->
        try {
          // Each entry is decoded with moleJson, not with the incoming decoder's configuration.
          blocks.add(moleJson.decodeFromJsonElement(blockSerializer, element))
        } catch (e: Exception) {
          Timber.e { "Unable to parse $element at index $idx, exception: ${e.message}; cause: ${e.cause}" }
          errors.add(createErrorMessage(e, element, idx))
        }
      }
      // For example, three entries where index 1 fails give two blocks and one message starting
      // "skipping element at index 1".
      return BlockList(blocks, if (errors.isEmpty()) null else errors)
    }

    override fun serialize(encoder: Encoder, value: BlockList) {
      encoder.encodeSerializableValue(blockListSerializer, value.blocks)
    }

    private fun createErrorMessage(cause: Exception, element: JsonElement, idx: Int): String {
      return if (element is JsonObject) {
        // try to add some info about the element's id and type so it's possible we can identify it in the response
        val id = element["id"]?.toString() ?: "unknown"
        // JsonElement.toString keeps the quotes of string values, so a type of text appears as
        // "text", quotes included.
        val type = (element["data"] as? JsonObject)?.get("type")?.toString() ?: "unknown"
        "skipping element at index $idx, type $type, id=$id: ${cause.message}"
      } else {
        "skipping element at index $idx: ${cause.message}"
      }
    }
  }
}

/**
 * Built once and shared; the list serializer also supplies the descriptor of BlockList.
 */
private val blockSerializer: KSerializer<Block> = Block.serializer()
private val blockListSerializer: KSerializer<List<Block>> = ListSerializer(blockSerializer)

fun List<Block>.toBlockList(): BlockList {
  return BlockList(this)
}
