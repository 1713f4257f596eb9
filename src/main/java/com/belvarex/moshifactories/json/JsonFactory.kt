/*
 * Contract for converting a value of T to and from JSON text. Its default fromJsonOrNull reads
 * through fromJson, logs data and I/O failures, and turns them into null.
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.JsonDataException
import java.io.IOException
import timber.log.Timber
import timber.log.Tree

interface JsonFactory<T> {

  fun toJson(value: T?): String?

  @Throws(IOException::class, JsonDataException::class)
  fun fromJson(jsonText: String?): T?

  fun fromJsonOrNull(jsonText: String?): T? =
    try {
      fromJson(jsonText)
    } catch (e: Throwable) {
      // Only IOException and JsonDataException become null, after a warning on a tree tagged with
      // the runtime class's simple name. Any other throwable is rethrown.
      if (e is IOException || e is JsonDataException) {
        val tree: Tree = Timber.tagged(javaClass.simpleName)
        // 5 is the warning priority
        if (tree.isLoggable(5, null)) {
          tree.rawLog(5, null, e, "Failed to deserialize in ${javaClass.name}")
        }
        null
      } else {
        throw e
      }
    }
}
