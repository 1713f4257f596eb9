/*
 * Reads and writes VideoMedia as a JSON object with poster and thumbnail keys. fromJson matches
 * each key against a two-entry option table, skips any other key and builds the model. toJson
 * writes both keys in the same order.
 */
package com.belvarex.exoplayer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoMediaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoMedia>() {
  /**
   * Position 0 maps to poster and position 1 to thumbnail in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("poster", "thumbnail")

  /**
   * Both fields share this adapter, since each is a nullable string.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "poster")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("VideoMedia").append(')') }

  override fun fromJson(reader: JsonReader): VideoMedia {
    var poster: String? = null
    var thumbnail: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites its earlier value, so the last one wins; missing keys stay null.
      when (reader.selectName(options)) {
        0 -> poster = nullableStringAdapter.fromJson(reader)
        1 -> thumbnail = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VideoMedia(
        poster = poster,
        thumbnail = thumbnail
    )
  }

  override fun toJson(writer: JsonWriter, value_: VideoMedia?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("poster")
    nullableStringAdapter.toJson(writer, value_.poster)
    writer.name("thumbnail")
    nullableStringAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }
}
