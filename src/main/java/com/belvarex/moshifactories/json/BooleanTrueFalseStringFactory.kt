/*
 * Reads qualified Boolean fields from JSON strings and writes them back as "True" or "False".
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.util.Locale
import kotlin.annotation.AnnotationRetention.RUNTIME

object BooleanTrueFalseStringFactory : JsonAdapter<Boolean>(), JsonFactory<Boolean> {
  /**
   * Only "true" in any letter case reads as true, and every other string, such as "yes" or "1",
   * reads as false.
   */
  @FromJson @Qualifier
  override fun fromJson(reader: JsonReader): Boolean?
      = reader.nextString()?.toBoolean()

  @ToJson
  override fun toJson(writer: JsonWriter, @Qualifier value: Boolean?) {
    // true becomes "True" by capitalizing its text with the root locale, and null stays null.
    writer.value(value?.toString()?.capitalize(Locale.ROOT))
  }

  @Retention(RUNTIME)
  @JsonQualifier
  annotation class Qualifier
}
