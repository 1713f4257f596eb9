/*
 * Connects Boolean fields to this format only through the nested Qualifier annotation. Reading
 * never fails on unexpected text, and writing never emits JSON null.
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import kotlin.annotation.AnnotationRetention.RUNTIME

/**
 * Reads and writes boolean values encoded as the strings "yes" and "no".
 */
object BooleanYesNoStringFactory : JsonAdapter<Boolean>(), JsonFactory<Boolean> {

  @Retention(RUNTIME)
  @JsonQualifier
  annotation class Qualifier


  /**
   * Only "yes" in any letter case gives true, so "no", "maybe" or an empty string all give false
   * rather than an error.
   */
  @FromJson @Qualifier
  override fun fromJson(reader: JsonReader): Boolean =
    reader.nextString().equals("yes", ignoreCase = true)

  @ToJson
  override fun toJson(writer: JsonWriter, @Qualifier value: Boolean?) {
    // A null value is written as "no", so null does not survive a round trip.
    writer.value(if (value == true) "yes" else "no")
  }
}
