/*
 * Converts Settings to and from a JSON object with a single health key, passing the nested value
 * to the adapter Moshi supplies for HealthSettings. Unknown keys are skipped, and a missing or
 * null health key yields a null property.
 */
package com.belvarex.mobile.settings.menopause.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Settings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("health")

  private val nullableHealthSettingsAdapter: JsonAdapter<HealthSettings?> =
      moshi.adapter(HealthSettings::class.java, emptySet(), "health")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Settings").append(')')
  }

  override fun fromJson(reader: JsonReader): Settings {
    var health: HealthSettings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the health key is repeated, each occurrence overwrites the previous one, so the last
        // one wins.
        0 -> health = nullableHealthSettingsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Settings(
      health = health
    )
  }

  override fun toJson(writer: JsonWriter, value_: Settings?) {
    // A null Settings throws; only the nested health value may be written as null here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("health")
    nullableHealthSettingsAdapter.toJson(writer, value_.health)
    writer.endObject()
  }
}
