/*
 * Moshi adapter for Qualifier-tagged strings: reading maps blank text to null, and writing maps
 * null to an empty string.
 */
package com.belvarex.foundation.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object BlankStringFactory : JsonAdapter<String>(), JsonFactory<String> {
  @FromJson
  @Qualifier
  override fun fromJson(reader: JsonReader): String? {
    val text = reader.nextString()
    // Example: "  " reads as null, while " a " is returned untrimmed.
    if (text?.isNotBlank() == true) return text
    return null
  }

  @ToJson
  override fun toJson(writer: JsonWriter, @Qualifier value: String?) {
    // So a null written and then read back stays null.
    writer.value(value ?: "")
  }

  @JsonQualifier
  @Retention(AnnotationRetention.RUNTIME)
  annotation class Qualifier
}
