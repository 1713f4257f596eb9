/*
 * Reads and writes GroupsJoinRequestsResponse as a JSON object with "results" and "meta" keys,
 * passing each value to the list or GroupMeta adapter obtained from Moshi at construction. Neither
 * key is required, so a missing key leaves its field null. Writing always emits both keys.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GroupsJoinRequestsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GroupsJoinRequestsResponse>() {

    /**
     * selectName returns 0 for "results", 1 for "meta" and -1 for anything else.
     */
    private val options = JsonReader.Options.of("results", "meta")

    private val nullableListOfJoinRequestAdapter = moshi.adapter<List<JoinRequest>>(
            Types.newParameterizedType(List::class.java, JoinRequest::class.java), emptySet(),
            "results")

    private val nullableGroupMetaAdapter = moshi.adapter<GroupMeta>(GroupMeta::class.java,
            emptySet(), "meta")

    override fun toString(): String {
        // Capacity 48 matches the text length: 21 + 26 + 1 characters.
        return StringBuilder(48).append("GeneratedJsonAdapter(")
                .append("GroupsJoinRequestsResponse").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): GroupsJoinRequestsResponse {
        var results: List<JoinRequest>? = null
        var meta: GroupMeta? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The result is assigned without a null check, so a null from the delegate is
                // stored as is and passed to the constructor.
                0 -> results = nullableListOfJoinRequestAdapter.fromJson(reader)
                1 -> meta = nullableGroupMetaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return GroupsJoinRequestsResponse(results, meta)
    }

    override fun toJson(writer: JsonWriter, value: GroupsJoinRequestsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("results")
        // A null field is handed straight to the delegate adapter instead of the key being
        // omitted.
        nullableListOfJoinRequestAdapter.toJson(writer, value.results)
        writer.name("meta")
        nullableGroupMetaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
}
