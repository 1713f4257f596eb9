/*
 * Reads and writes GroupResponse as a JSON object with results, a list of Group, and meta. Each
 * value is handed to an adapter obtained from the same Moshi instance. Both fields are nullable
 * and have no defaults, so fromJson leaves an absent key as null and always calls the constructor
 * directly.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belvarex.community.post.data.model.Group

class GroupResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results", "meta")

  /**
   * Built as the parameterized type List<Group> so Moshi resolves an adapter for the Group
   * elements, not for a raw list.
   */
  private val nullableListOfGroupAdapter: JsonAdapter<List<Group>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Group::class.java), emptySet(),
      "results")

  private val nullableGroupMetaAdapter: JsonAdapter<GroupMeta?> =
      moshi.adapter(GroupMeta::class.java, emptySet(), "meta")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("GroupResponse").append(')') }

  override fun fromJson(reader: JsonReader): GroupResponse {
    var results: List<Group>? = null
    var meta: GroupMeta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 and 1 follow the order in options, and a repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> results = nullableListOfGroupAdapter.fromJson(reader)
        1 -> meta = nullableGroupMetaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GroupResponse(
        results = results,
        meta = meta
    )
  }

  /**
   * Throws on a null response instead of writing JSON null, while null fields inside a response go
   * to the nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value: GroupResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfGroupAdapter.toJson(writer, value.results)
    writer.name("meta")
    nullableGroupMetaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }
}
