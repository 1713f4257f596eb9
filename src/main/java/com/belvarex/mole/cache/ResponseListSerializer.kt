package com.belvarex.mole.cache

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.belvarex.mole.api.model.cache.CacheableMoleProjectResponse
import com.belvarex.mole.api.moleJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import java.io.InputStream
import java.io.OutputStream

object ResponseListSerializer : Serializer<List<CacheableMoleProjectResponse>> {
  /**
   * An empty list is returned when the file does not exist yet.
   */
  override val defaultValue: List<CacheableMoleProjectResponse> = emptyList()

  override suspend fun readFrom(input: InputStream): List<CacheableMoleProjectResponse> {
    return try {
      // Read the input stream and convert it to a JSON string
      val jsonString = input.readBytes().decodeToString()
      // Deserialize the JSON string to a list of CacheableMoleProjectResponse objects
      moleJson.decodeFromString(CacheableMoleProjectResponseListSerializer, jsonString)
    } catch (exception: SerializationException) {
      // Only SerializationException becomes CorruptionException, which lets DataStore run its
      // corruption handling; other exceptions propagate unchanged.
      throw CorruptionException("Cannot read stored data", exception)
    }
  }

  override suspend fun writeTo(
    t: List<CacheableMoleProjectResponse>,
    output: OutputStream
  ) = withContext(Dispatchers.IO) {
    // Serialize the list of CacheableMoleProjectResponse objects to a JSON string
    output.write(
      moleJson.encodeToString(CacheableMoleProjectResponseListSerializer, t)
        .encodeToByteArray()
    )
  }
}
