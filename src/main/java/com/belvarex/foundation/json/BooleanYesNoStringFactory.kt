/*
 * Moshi adapter for Qualifier-tagged booleans held as lowercase yes or no strings and read
 * case-insensitively.
 */
package com.belvarex.foundation.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object BooleanYesNoStringFactory : JsonAdapter<Boolean>(), JsonFactory<Boolean> {
  private const val YES = "yes"
  private const val NO = "no"

  @FromJson
  @Qualifier
  override fun fromJson(reader: JsonReader): Boolean? {
    // "YES" reads as true, and any other text, such as "maybe", reads as false, so reading never
    // returns null.
    return reader.nextString().equals(YES, true)
  }

  @ToJson
  override fun toJson(writer: JsonWriter, @Qualifier value: Boolean?) {
    // Both false and null are written as no.
    if (value == true) {
      writer.value(YES)
    } else {
      writer.value(NO)
    }
  }

  @JsonQualifier
  @Retention(AnnotationRetention.RUNTIME)
  annotation class Qualifier
}
