/*
 * Reads and writes TranscodeStatus as {"post": {...}} and hands the inner object to the Status
 * adapter obtained from Moshi, which in turn expects a "status" string. For example,
 * {"post":{"status":"done"}} becomes TranscodeStatus(Status("done")). Unknown keys at this level
 * are skipped, and a missing or null "post" throws.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TranscodeStatusJsonAdapter(moshi: Moshi) : JsonAdapter<TranscodeStatus>() {
  /**
   * Index 0 of these options is "post". selectName returns -1 for every other name, and the loop
   * skips those.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("post")

  private val statusAdapter: JsonAdapter<Status> = moshi.adapter<Status>(Status::class.java,
      emptySet(), "post")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TranscodeStatus").append(')') }

  override fun fromJson(reader: JsonReader): TranscodeStatus {
    var post1: Status? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          post1 = statusAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("post", "post", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TranscodeStatus(
        post = post1 ?: throw Util.missingProperty("post", "post", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TranscodeStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("post")
    statusAdapter.toJson(writer, value_.post)
    writer.endObject()
  }

}
