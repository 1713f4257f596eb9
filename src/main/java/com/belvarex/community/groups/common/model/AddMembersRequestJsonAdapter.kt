/*
 * Converts AddMembersRequest to and from a JSON object whose only known key, uuids, holds a list
 * of strings. Parsing of the list is handed to a Moshi adapter for List<String>. Other keys are
 * skipped on read, and both an absent key and a JSON null leave uuids null.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AddMembersRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddMembersRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuids")

  /**
   * The adapter is built from the parameterized List<String> type so that Moshi parses the
   * elements as strings rather than as untyped JSON values.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "uuids")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AddMembersRequest").append(')') }

  override fun fromJson(reader: JsonReader): AddMembersRequest {
    var uuids: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If uuids appears twice, only the last list is kept.
        0 -> uuids = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddMembersRequest(
        uuids = uuids)
  }

  override fun toJson(writer: JsonWriter, value_: AddMembersRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuids")
    // The uuids name is always written, and a null list is handed to the writer as a JSON null.
    nullableListOfStringAdapter.toJson(writer, value_.uuids)
    writer.endObject()
  }
}
