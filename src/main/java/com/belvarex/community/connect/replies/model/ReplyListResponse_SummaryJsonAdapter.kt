/*
 * Converts ReplyListResponse.Summary to and from JSON. fromJson collects count and params from the
 * keys in any order and checks both only after the object ends. A field that is missing or decoded
 * as null stops decoding with an exception that names the field. toJson always writes count first
 * and then params.
 */
package com.belvarex.community.connect.replies.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReplyListResponse_SummaryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReplyListResponse.Summary>() {
  /**
   * These positions match the when cases in fromJson: 0 is count and 1 is params.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "params")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "count")

  private val paramsAdapter: JsonAdapter<ReplyListResponse.Summary.Params> =
      moshi.adapter(ReplyListResponse.Summary.Params::class.java, emptySet(), "params")

  override fun toString(): String = "GeneratedJsonAdapter(ReplyListResponse.Summary)"

  override fun fromJson(reader: JsonReader): ReplyListResponse.Summary {
    var count: Int? = null
    var params: ReplyListResponse.Summary.Params? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A decoded null for count throws unexpectedNull, because the model field is a non-null
        // Int.
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        // Params is decoded by its own adapter, and a decoded null is rejected the same way as
        // count.
        1 -> params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra fields in the summary do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required: an object such as {"count": 3} throws missingProperty for params.
    return ReplyListResponse.Summary(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        params = params ?: throw Util.missingProperty("params", "params", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReplyListResponse.Summary?) {
    // Writing a null Summary directly is refused; callers must wrap the adapter to allow nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("params")
    paramsAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
