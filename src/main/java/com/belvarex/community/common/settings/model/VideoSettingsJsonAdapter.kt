/*
 * Reads and writes VideoSettings as a JSON object with Moshi, using one shared Options table and
 * one nullable Long adapter for both fields. Reading leaves any missing field null, and writing
 * always emits both keys, null values included.
 */
package com.belvarex.community.common.settings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<VideoSettings>() {
  /**
   * The order of the names here sets the 0 and 1 cases that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max_duration",
      "status_ping_interval")

  /**
   * One adapter serves both fields because both are nullable Long values.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "maxDuration")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("VideoSettings").append(')') }

  override fun fromJson(reader: JsonReader): VideoSettings {
    var maxDuration: Long? = null
    var pingInterval: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, so extra fields from the server are
      // skipped instead of failing.
      when (reader.selectName(options)) {
        0 -> maxDuration = nullableLongAdapter!!.fromJson(reader)
        1 -> pingInterval = nullableLongAdapter!!.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VideoSettings(
        maxDuration = maxDuration,
        pingInterval = pingInterval
    )
  }

  override fun toJson(writer: JsonWriter, value: VideoSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_duration")
    nullableLongAdapter!!.toJson(writer, value.maxDuration)
    writer.name("status_ping_interval")
    nullableLongAdapter!!.toJson(writer, value.pingInterval)
    writer.endObject()
  }
}
