/*
 * Converts qualified Boolean fields to and from the JSON numbers 0 and 1, and fails on any other
 * number.
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import kotlin.annotation.AnnotationRetention.RUNTIME

/**
 * Reads and writes boolean values encoded as the integers 0 and 1.
 */
object BooleanIntFactory : JsonAdapter<Boolean>(), JsonFactory<Boolean> {

  @Retention(RUNTIME)
  @JsonQualifier
  annotation class Qualifier

  /**
   * nextInt rejects tokens that are not whole numbers, and the check below makes 2 or -1 raise
   * JsonDataException instead of quietly becoming a boolean.
   */
  @FromJson @Qualifier
  override fun fromJson(reader: JsonReader): Boolean =
    reader.nextInt().toBoolean()

  @ToJson
  override fun toJson(writer: JsonWriter, @Qualifier value: Boolean?) {
    // A null Boolean gives a null Int here, and the writer emits that as JSON null.
    writer.value(value?.toInt())
  }

  private fun Boolean.toInt(): Int = if (this) 1 else 0
  private fun Int.toBoolean(): Boolean = when (this) {
    0 -> false
    1 -> true
    else -> throw JsonDataException("Unexpected value for boolean conversion: $this")
  }
}
