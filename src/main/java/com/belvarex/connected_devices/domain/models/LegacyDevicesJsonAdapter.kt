/*
 * Reads and writes LegacyDevices as a JSON object with the single connectedActivityDevice key. The
 * string value itself is handled by a Moshi String adapter.
 */
package com.belvarex.connected_devices.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LegacyDevicesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LegacyDevices>() {
  private val options: JsonReader.Options = JsonReader.Options.of("connectedActivityDevice")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "connectedActivityDevice")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LegacyDevices").append(')') }

  public override fun fromJson(reader: JsonReader): LegacyDevices {
    var connectedActivityDevice: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for the one known key and -1 for any other name, which is skipped
      // with its value.
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, while a missing key falls back to the empty string
        // below.
        0 -> connectedActivityDevice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "connectedActivityDevice", "connectedActivityDevice", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key appears more than once, the last value read wins.
    return LegacyDevices(
        connectedActivityDevice = connectedActivityDevice ?: ""
    )
  }

  /**
   * The key is always written, even when it holds the empty default.
   */
  public override fun toJson(writer: JsonWriter, value_: LegacyDevices?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("connectedActivityDevice")
    stringAdapter.toJson(writer, value_.connectedActivityDevice)
    writer.endObject()
  }
}
