/*
 * Converts AddMembersResponse to and from a JSON object with successes and failures keys. Both
 * keys use one Moshi list adapter because they share the List<AddMembersHits> type, and each
 * element is read by whatever adapter Moshi supplies for AddMembersHits. Unknown keys are skipped,
 * missing or null keys give null lists, and toJson always writes both names, successes first.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AddMembersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddMembersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("successes",
      "failures")

  /**
   * This adapter is requested under the successes name but is also used for failures, since the
   * two fields share the same type.
   */
  private val nullableListOfAddMembersHitsAdapter: JsonAdapter<List<AddMembersHits>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AddMembersHits::class.java),
      emptySet(), "successes")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AddMembersResponse").append(')') }

  override fun fromJson(reader: JsonReader): AddMembersResponse {
    var successes: List<AddMembersHits>? = null
    var failures: List<AddMembersHits>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is successes and index 1 is failures, matching the order in options.
      when (reader.selectName(options)) {
        0 -> successes = nullableListOfAddMembersHitsAdapter.fromJson(reader)
        1 -> failures = nullableListOfAddMembersHitsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // For example, {"failures":[{"uuid":"x"}],"extra":1} gives null successes and a one-item
    // failures list, with extra skipped.
    reader.endObject()
    return AddMembersResponse(
        successes = successes,
        failures = failures)
  }

  override fun toJson(writer: JsonWriter, value_: AddMembersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("successes")
    nullableListOfAddMembersHitsAdapter.toJson(writer, value_.successes)
    writer.name("failures")
    nullableListOfAddMembersHitsAdapter.toJson(writer, value_.failures)
    writer.endObject()
  }
}
