/*
 * Converts a JSON object with uuid, username and reason keys to AddMembersHits and back. Each key
 * is matched against a fixed options table and each value is handed to a Moshi String adapter.
 * Reading accepts any key order and extra keys but rejects a missing or null uuid. Writing emits
 * all three names in a fixed order.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddMembersHitsJsonAdapter(moshi: Moshi) : JsonAdapter<AddMembersHits>() {
  /**
   * Positions 0, 1 and 2 are the indices selectName returns, so they must stay aligned with the
   * branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid",
      "username",
      "reason")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "uuid")

  /**
   * This adapter is looked up under the username name but also reads and writes reason, since both
   * are optional strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "username")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AddMembersHits").append(')') }

  override fun fromJson(reader: JsonReader): AddMembersHits {
    // Locals start as null so an absent key stays null, and a repeated key overwrites the earlier
    // value.
    var uuid: String? = null
    var username: String? = null
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for uuid fails here, while an absent uuid fails only after the
        // loop.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> username = nullableStringAdapter.fromJson(reader)
        2 -> reason = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // When selectName finds no match it returns -1 and leaves the name unread, so the name
          // is skipped before its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"uuid":"a","x":1} yields AddMembersHits("a", null, null), with x ignored.
    return AddMembersHits(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        username = username,
        reason = reason)
  }

  override fun toJson(writer: JsonWriter, value_: AddMembersHits?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }
}
