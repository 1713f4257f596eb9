/*
 * Converts SearchLocation to and from a JSON object whose only key, "gpsCoordinates", holds a
 * nested object. The nested value is read and written by the GpsCoordinates adapter that Moshi
 * supplies, and all other keys are skipped. A JSON null for the key throws at once, while an
 * absent key throws only after the object is closed.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchLocationJsonAdapter(moshi: Moshi) : JsonAdapter<SearchLocation>() {
  /**
   * Only index 0 exists; every other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gpsCoordinates")

  private val gpsCoordinatesAdapter: JsonAdapter<GpsCoordinates> = moshi.adapter(
      GpsCoordinates::class.java, emptySet(), "gpsCoordinates")

  override fun toString(): String {
    val stringBuilder = StringBuilder(36)
    stringBuilder.append("GeneratedJsonAdapter(").append("SearchLocation").append(')')
    return stringBuilder.toString()
  }

  override fun fromJson(reader: JsonReader): SearchLocation {
    var gpsCoordinates: GpsCoordinates? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Delegates the whole nested object, so its parsing rules live in that adapter.
          gpsCoordinates = gpsCoordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "gpsCoordinates", "gpsCoordinates", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchLocation(
        gpsCoordinates = gpsCoordinates ?: throw Util.missingProperty("gpsCoordinates",
            "gpsCoordinates", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gpsCoordinates")
    gpsCoordinatesAdapter.toJson(writer, value_.gpsCoordinates)
    writer.endObject()
  }
}
