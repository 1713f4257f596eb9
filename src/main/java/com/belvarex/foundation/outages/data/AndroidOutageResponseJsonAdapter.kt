/*
 * Converts AndroidOutageResponse to and from JSON with Moshi. It reads only the "localizations"
 * key and hands its contents to the ServerReport adapter taken from the same Moshi instance.
 * fromJson walks the object once, skips every other key, and then builds a fresh response. toJson
 * always writes the key, even when its value is null.
 */
package com.belvarex.foundation.outages.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AndroidOutageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AndroidOutageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("localizations")

  private val nullableServerReportAdapter: JsonAdapter<ServerReport?> =
      moshi.adapter(ServerReport::class.java, emptySet(), "serverReport")

  override fun fromJson(reader: JsonReader): AndroidOutageResponse {
    var serverReport: ServerReport? = null
    // Presence is tracked separately so that an absent key keeps the property's own default, while
    // an explicit JSON null is still assigned.
    var serverReport_isSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          serverReport = nullableServerReportAdapter.fromJson(reader)
          serverReport_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return AndroidOutageResponse().apply {
      if (serverReport_isSet) {
        this.serverReport = serverReport
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: AndroidOutageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("localizations")
    nullableServerReportAdapter.toJson(writer, value_.serverReport)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AndroidOutageResponse")
        .append(')')
    }
}
