/*
 * Converts the paging params to and from JSON, with all three fields optional. One nullable Int
 * adapter decodes limit, offset and page, chosen by each key's position in options. Keys that are
 * absent or null simply stay null. toJson writes limit, offset and page in that order.
 */
package com.belvarex.community.connect.replies.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReplyListResponse_Summary_ParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReplyListResponse.Summary.Params>() {
  private val options: JsonReader.Options = JsonReader.Options.of("limit", "offset", "page")

  /**
   * The boxed Integer type (javaObjectType) is used so that the adapter can yield null for these
   * fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "limit")

  override fun toString(): String = "GeneratedJsonAdapter(ReplyListResponse.Summary.Params)"

  override fun fromJson(reader: JsonReader): ReplyListResponse.Summary.Params {
    var limit: Int? = null
    var offset: Int? = null
    var page: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"limit": 20} gives limit 20 with offset and page both null.
        0 -> limit = nullableIntAdapter.fromJson(reader)
        1 -> offset = nullableIntAdapter.fromJson(reader)
        2 -> page = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is passed explicitly, so the constructor defaults for offset and page never
    // apply; an absent key still ends up null.
    return ReplyListResponse.Summary.Params(
        limit = limit,
        offset = offset,
        page = page
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReplyListResponse.Summary.Params?) {
    // A null Params value is refused here and is not written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("limit")
    nullableIntAdapter.toJson(writer, value_.limit)
    writer.name("offset")
    nullableIntAdapter.toJson(writer, value_.offset)
    writer.name("page")
    nullableIntAdapter.toJson(writer, value_.page)
    writer.endObject()
  }
}
