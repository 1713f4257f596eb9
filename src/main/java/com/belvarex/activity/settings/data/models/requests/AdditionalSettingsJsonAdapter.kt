/*
 * Reads and writes AdditionalSettings as a JSON object with one key, passing its value through a
 * nullable string adapter. Reading keeps only that key and skips every other name and value; a
 * missing key and a JSON null both leave the field null.
 */
package com.belvarex.activity.settings.data.models.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdditionalSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdditionalSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hasSeenFitpointsTransition")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "hasSeenFitpointsTransition")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AdditionalSettings").append(')') }

  override fun fromJson(reader: JsonReader): AdditionalSettings {
    var hasSeenFitpointsTransition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last one wins.
        0 -> hasSeenFitpointsTransition = nullableStringAdapter.fromJson(reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdditionalSettings(
        hasSeenFitpointsTransition = hasSeenFitpointsTransition
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdditionalSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hasSeenFitpointsTransition")
    // When the writer's serializeNulls is off, Moshi drops the name for a null value, so the key
    // appears only when the string is set or nulls are serialized.
    nullableStringAdapter.toJson(writer, value_.hasSeenFitpointsTransition)
    writer.endObject()
  }
}
