/*
 * Converts ReplyListResponse to and from JSON by hand. fromJson reads the object in one pass and
 * sends each key, by its position in options, either to a shared list adapter or to the summary
 * adapter. It builds the response only after the closing brace. toJson writes the three keys in a
 * fixed order. The summary adapter comes from the given Moshi instance, so Summary's own
 * required-field checks run inside it.
 */
package com.belvarex.community.connect.replies.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.community.post.data.model.Reply

class ReplyListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReplyListResponse>() {
  /**
   * The positions 0, 1 and 2 are the cases matched in fromJson, so reordering these names would
   * change which field each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("replies", "comments", "summary")

  /**
   * One adapter serves both "replies" and "comments" because the two keys share the same
   * List<Reply> type.
   */
  private val nullableListOfReplyAdapter: JsonAdapter<List<Reply>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Reply::class.java), emptySet(),
      "_replies")

  private val summaryAdapter: JsonAdapter<ReplyListResponse.Summary> =
      moshi.adapter(ReplyListResponse.Summary::class.java, emptySet(), "summary")

  override fun toString(): String = "GeneratedJsonAdapter(ReplyListResponse)"

  override fun fromJson(reader: JsonReader): ReplyListResponse {
    var _replies: List<Reply>? = null
    var _comments: List<Reply>? = null
    var summary: ReplyListResponse.Summary? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null read here leaves the field null, and the model's replies getter then falls back
        // to the other key or to an empty list.
        0 -> _replies = nullableListOfReplyAdapter.fromJson(reader)
        1 -> _comments = nullableListOfReplyAdapter.fromJson(reader)
        // Summary is non-nullable in the model, so a decoded null is rejected here instead of
        // reaching the constructor.
        2 -> summary = summaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary",
            "summary", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped to keep the reader aligned on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value read wins; a "summary" key that never appeared throws
    // missingProperty.
    return ReplyListResponse(
        _replies = _replies,
        _comments = _comments,
        summary = summary ?: throw Util.missingProperty("summary", "summary", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReplyListResponse?) {
    // A null value has to be handled by the caller, for example through nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("replies")
    nullableListOfReplyAdapter.toJson(writer, value_._replies)
    writer.name("comments")
    nullableListOfReplyAdapter.toJson(writer, value_._comments)
    writer.name("summary")
    summaryAdapter.toJson(writer, value_.summary)
    writer.endObject()
  }
}
