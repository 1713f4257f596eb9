/*
 * Reads and writes VideoManifests as a JSON object with the keys hls, width, height and duration.
 * fromJson walks the object once, matches each key against a fixed option table, stores its value
 * in a local and then builds the model. toJson writes the four keys in the same order.
 */
package com.belvarex.exoplayer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoManifestsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoManifests>() {
  /**
   * The order here must match the when branches in fromJson: 0 is hls, 1 width, 2 height and 3
   * duration.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hls", "width", "height",
      "duration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hls")

  /**
   * One nullable Int adapter serves width, height and duration alike.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "width")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("VideoManifests").append(')') }

  override fun fromJson(reader: JsonReader): VideoManifests {
    var hls: String? = null
    var width: Int? = null
    var height: Int? = null
    var duration: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys missing from the input leave their local null, so the model gets null for those
      // fields.
      when (reader.selectName(options)) {
        0 -> hls = nullableStringAdapter.fromJson(reader)
        1 -> width = nullableIntAdapter.fromJson(reader)
        2 -> height = nullableIntAdapter.fromJson(reader)
        3 -> duration = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well, or the reader would be left positioned on it.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VideoManifests(
        hls = hls,
        width = width,
        height = height,
        duration = duration
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideoManifests?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hls")
    nullableStringAdapter.toJson(writer, value_.hls)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
