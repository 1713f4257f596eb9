/*
 * Reads and writes TagListResponse as a JSON object with a single tags array. The list adapter is
 * requested from Moshi for the parameterized List<Tag> type, so each element is decoded by
 * whatever Tag adapter Moshi resolves.
 */
package com.belvarex.community.connect.tag.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
internal class TagListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tags")

  /**
   * The parameterized type tells Moshi the element type is Tag; a raw List class would not carry
   * it.
   */
  private val listOfTagAdapter: JsonAdapter<List<Tag>> =
      moshi.adapter<List<Tag>>(Types.newParameterizedType(List::class.java, Tag::class.java),
      emptySet(), "tags")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TagListResponse").append(')') }

  override fun fromJson(reader: JsonReader): TagListResponse {
    var tags: List<Tag>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A tags key holding JSON null fails at once, while an empty array gives an empty list.
        0 -> tags = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Omitting tags entirely throws missingProperty rather than falling back to an empty list.
    return TagListResponse(
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TagListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tags")
    listOfTagAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }
}
