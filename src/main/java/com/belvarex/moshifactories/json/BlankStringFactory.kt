/*
 * Reads JSON strings for fields marked with the nested Qualifier and turns blank ones into null.
 * Writing never emits JSON null and puts the constructor's replacement text in its place.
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
 * Use when blank strings should be parsed as null by the adapter.
 */
class BlankStringFactory(private val emptyString: String = "") : JsonAdapter<String>(), JsonFactory<String> {
  @ToJson
  override fun toJson(writer: JsonWriter, @Qualifier value: String?) {
    // With the default replacement, a null value is written as "", which reads back as null.
    writer.value(value ?: emptyString)
  }

  /**
   * Blank means empty or whitespace only, so "  " reads as null while " a " is kept unchanged.
   */
  @FromJson @Qualifier
  override fun fromJson(reader: JsonReader): String? =
    reader.nextString().takeIf { !it.isNullOrBlank() }
  @Retention(RUNTIME)
  @JsonQualifier
  annotation class Qualifier
}
