/*
 * Reads and writes ReplyResponse as a JSON object with one required key, "comment", whose value
 * goes through the Reply adapter obtained from Moshi. fromJson skips every other key and throws if
 * "comment" is absent or null, and toJson writes that same single key back.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReplyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReplyResponse>() {
  /**
   * selectName against these options returns 0 for "comment" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment")

  private val replyAdapter: JsonAdapter<Reply> = moshi.adapter<Reply>(Reply::class.java,
      emptySet(), "comment")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ReplyResponse").append(')') }

  override fun fromJson(reader: JsonReader): ReplyResponse {
    var comment1: Reply? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If "comment" appears twice, the later value overwrites the earlier one, so the last
          // occurrence wins.
          comment1 = replyAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("comment", "comment", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReplyResponse(
        comment = comment1 ?: throw Util.missingProperty("comment", "comment", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReplyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment")
    replyAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }

}
