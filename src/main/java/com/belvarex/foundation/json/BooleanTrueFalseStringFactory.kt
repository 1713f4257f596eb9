/*
 * Moshi adapter for Qualifier-tagged booleans held as strings; null is written as an empty string.
 */
package com.belvarex.foundation.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object BooleanTrueFalseStringFactory : JsonAdapter<Boolean>(), JsonFactory<Boolean> {
  @FromJson
  @Qualifier
  override fun fromJson(reader: JsonReader): Boolean? {
    // toBoolean is true only for "true" in any letter case, so "yes" or "1" read as false.
    return reader.nextString()?.toBoolean()
  }

  @ToJson
  override fun toJson(writer: JsonWriter, @Qualifier value: Boolean?) {
    // Example: true becomes "True" and false becomes "False".
    val text = value?.toString()?.capitalize()
    writer.value(text ?: "")
  }

  @JsonQualifier
  @Retention(AnnotationRetention.RUNTIME)
  annotation class Qualifier
}
