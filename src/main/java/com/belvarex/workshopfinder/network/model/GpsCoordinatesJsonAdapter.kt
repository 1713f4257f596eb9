/*
 * Converts a JSON object with latitude and longitude to and from GpsCoordinates. fromJson reads
 * both names in any order into nullable locals. It builds the result after endObject and throws if
 * either coordinate is null or absent. toJson writes both values in a fixed order through one
 * shared double adapter.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GpsCoordinatesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GpsCoordinates>() {
  /**
   * Index 0 is latitude and index 1 is longitude, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "latitude")

  /**
   * Capacity 36 is the exact text length: 21 for the prefix, 14 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GpsCoordinates").append(')') }

  override fun fromJson(reader: JsonReader): GpsCoordinates {
    reader.beginObject()
    var latitude: Double? = null
    var longitude: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          latitude = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("latitude", "latitude", reader)
        }
        1 -> {
          longitude = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("longitude", "longitude", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GpsCoordinates(
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
    )
  }

  /**
   * A null value is rejected up front, so callers must wrap this adapter with nullSafe to write
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: GpsCoordinates?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }
}
