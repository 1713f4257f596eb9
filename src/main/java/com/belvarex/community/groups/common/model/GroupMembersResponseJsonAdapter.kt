/*
 * Reads and writes GroupMembersResponse as a JSON object with results and meta keys. Results go
 * through a Moshi adapter for List<GroupUser> and meta through one for GroupMeta, so the shape of
 * each nested value depends on those types' own adapters. Unknown keys are skipped, absent or null
 * keys leave the field null, and toJson always writes both names, results first.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GroupMembersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GroupMembersResponse>() {
  /**
   * The order here fixes the indices selectName returns: 0 for results and 1 for meta.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results",
      "meta")

  private val nullableListOfGroupUserAdapter: JsonAdapter<List<GroupUser>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GroupUser::class.java),
      emptySet(), "results")

  private val nullableGroupMetaAdapter: JsonAdapter<GroupMeta?> = moshi.adapter(GroupMeta::class.java,
      emptySet(), "meta")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GroupMembersResponse").append(')') }

  override fun fromJson(reader: JsonReader): GroupMembersResponse {
    var results: List<GroupUser>? = null
    var meta: GroupMeta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value replaces the earlier one.
        0 -> results = nullableListOfGroupUserAdapter.fromJson(reader)
        1 -> meta = nullableGroupMetaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"meta":null} yields GroupMembersResponse(null, null), because both locals kept
    // their initial null.
    return GroupMembersResponse(
        results = results,
        meta = meta)
  }

  override fun toJson(writer: JsonWriter, value_: GroupMembersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfGroupUserAdapter.toJson(writer, value_.results)
    writer.name("meta")
    nullableGroupMetaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
