/*
 * Converts a Tag to and from a JSON object with the keys name and total_posts. Each value is
 * handed to a String or Long adapter obtained from the Moshi instance. Reading gathers the fields
 * into nullable locals and builds the Tag only after the object closes.
 */
package com.belvarex.community.connect.tag.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
internal class TagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Tag>() {
  /**
   * The key order fixes the indexes: selectName returns 0 for name and 1 for total_posts, matching
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "total_posts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "totalPosts")

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Tag").append(')') }

  override fun fromJson(reader: JsonReader): Tag {
    var name: String? = null
    var totalPosts: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in options give -1 and are skipped together with their values, so extra fields
      // are ignored. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> totalPosts = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPosts",
            "total_posts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object throws missingProperty here. An explicit JSON null has already
    // thrown unexpectedNull inside the loop.
    return Tag(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        totalPosts = totalPosts ?: throw Util.missingProperty("totalPosts", "total_posts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Tag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("total_posts")
    longAdapter.toJson(writer, value_.totalPosts)
    writer.endObject()
  }
}
