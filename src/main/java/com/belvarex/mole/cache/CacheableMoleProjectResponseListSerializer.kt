package com.belvarex.mole.cache

import android.util.Log
import com.belvarex.mole.api.model.cache.CacheableMoleProjectResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray
import timber.log.Timber

object CacheableMoleProjectResponseListSerializer: KSerializer<List<CacheableMoleProjectResponse>> {
  private val listSerializer =
      ListSerializer(CacheableMoleProjectResponse.serializer())

  /**
   * Wraps the list descriptor under its own serial name while keeping the list's element
   * structure.
   */
  override val descriptor = SerialDescriptor(
      "MoleResponseListSerializer",
      listSerializer.descriptor
  )

  override fun serialize(encoder: Encoder, value: List<CacheableMoleProjectResponse>) {
    encoder.encodeSerializableValue(listSerializer, value)
  }

  override fun deserialize(decoder: Decoder): List<CacheableMoleProjectResponse> {
    // Works only with a Json format; any other decoder throws ClassCastException here.
    val jsonDecoder = decoder as JsonDecoder
    val jsonArray = jsonDecoder.decodeJsonElement().jsonArray

    // Each element is decoded separately so a failure can be logged before it is rethrown, which
    // aborts the whole list.
    return jsonArray.mapNotNull { jsonElement ->
      try {
        jsonDecoder.json.decodeFromJsonElement(CacheableMoleProjectResponse.serializer(), jsonElement)
      } catch (e: Exception) {
        val tree = Timber.tagged("CacheableMoleProjectResponseListSerializer")
        // The isLoggable check avoids formatting the log entry when no tree accepts ERROR.
        if (tree.isLoggable(Log.ERROR, null)) {
          tree.rawLog(Log.ERROR, null, e, "deserialize issue happened")
        }
        throw e
      }
    }
  }
}
