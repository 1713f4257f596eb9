/*
 * Reads and writes WaterSettingsRequest as a JSON object with the single key waterSettings, and
 * hands the nested value to Moshi's adapter for WaterSettings.
 */
package com.belvarex.water.watersettings.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.WaterSettings

public class WaterSettingsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WaterSettingsRequest>() {
  /**
   * selectName returns 0 for "waterSettings" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("waterSettings")

  private val waterSettingsAdapter: JsonAdapter<WaterSettings> = moshi.adapter<WaterSettings>(
      WaterSettings::class.java, emptySet(), "waterSettings")

  /**
   * The 42 passed to buildString only sets the starting capacity.
   */
  override fun toString(): String =
      buildString(42) {
          append("GeneratedJsonAdapter(").append("WaterSettingsRequest").append(')')
      }

  override fun fromJson(reader: JsonReader): WaterSettingsRequest {
    var _reader: JsonReader = reader
    var waterSettings: WaterSettings? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // If the key appears twice, the later value overwrites the earlier one; an explicit JSON
        // null throws here instead of being stored.
        0 -> waterSettings = waterSettingsAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("waterSettings", "waterSettings", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // A missing waterSettings key throws only after the whole object has been read.
    return WaterSettingsRequest(
        waterSettings = waterSettings ?: throw Util.missingProperty("waterSettings", "waterSettings", _reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WaterSettingsRequest?) {
    // Nulls are rejected here; an adapter wrapped with nullSafe() writes them as JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("waterSettings")
    waterSettingsAdapter.toJson(writer, value.waterSettings)
    writer.endObject()
  }
}
