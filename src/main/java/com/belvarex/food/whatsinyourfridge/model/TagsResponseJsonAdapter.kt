/*
 * Converts TagsResponse to and from a JSON object with a single "tags" array of strings, using a
 * list adapter obtained from Moshi. Unknown keys are skipped on read. A missing or null "tags"
 * throws. toJson rejects a null value rather than writing JSON null.
 */
package com.belvarex.food.whatsinyourfridge.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TagsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tags")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  /**
   * The capacity of 34 is the exact length of "GeneratedJsonAdapter(TagsResponse)".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TagsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TagsResponse {
    var tags: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "tags" key overwrites the earlier value, so the last one wins.
        0 -> tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader sits just after this object for the caller.
    reader.endObject()
    return TagsResponse(
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: TagsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value.tags)
    writer.endObject()
  }
}
