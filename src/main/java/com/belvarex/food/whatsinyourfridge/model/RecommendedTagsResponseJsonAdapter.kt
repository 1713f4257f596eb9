/*
 * Converts RecommendedTagsResponse to and from a JSON object whose only recognized key is
 * "recommended_tags", handing the string array to a list adapter obtained from Moshi. Reading
 * matches keys against the prepared options and skips unknown keys. It throws if the key is absent
 * or holds null. Writing always emits that single key.
 */
package com.belvarex.food.whatsinyourfridge.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RecommendedTagsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendedTagsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recommended_tags")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  /**
   * The capacity of 45 is exactly the length of "GeneratedJsonAdapter(RecommendedTagsResponse)".
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RecommendedTagsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): RecommendedTagsResponse {
    var tags: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key repeats, the last value wins. An explicit JSON null throws instead of leaving
        // tags unset.
        0 -> tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "recommended_tags", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecommendedTagsResponse(
        tags = tags ?: throw Util.missingProperty("tags", "recommended_tags", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RecommendedTagsResponse?) {
    if (value == null) {
      // A null value cannot be written here and must go through nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recommended_tags")
    listOfStringAdapter.toJson(writer, value.tags)
    writer.endObject()
  }
}
