/*
 * Reads and writes a single-group response as a JSON object with Moshi, using one shared nullable
 * Group adapter for both the "group" key and the "userDgcGroup" key. fromJson fills two locals in
 * whatever order the keys arrive and builds SingleGroupResponse at the end. toJson writes both
 * keys back in a fixed order.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.belvarex.community.post.data.model.Group

class SingleGroupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SingleGroupResponse>() {
    /**
     * Index order matters: selectName returns 0 for "group" and 1 for "userDgcGroup", which match
     * the when branches below.
     */
    private val options = JsonReader.Options.of("group", "userDgcGroup")

    private val nullableGroupAdapter = moshi.adapter<Group?>(Group::class.java, emptySet(), "_group")

    override fun toString() = "GeneratedJsonAdapter(${"SingleGroupResponse"})"

    override fun fromJson(reader: JsonReader): SingleGroupResponse {
        // A key missing from the input leaves its value null, and a repeated key keeps the last
        // value read.
        var group: Group? = null
        var userDgcGroup: Group? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> group = nullableGroupAdapter.fromJson(reader)
                1 -> userDgcGroup = nullableGroupAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SingleGroupResponse(group, userDgcGroup)
    }

    override fun toJson(writer: JsonWriter, value: SingleGroupResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("group")
        nullableGroupAdapter.toJson(writer, value._group)

        writer.name("userDgcGroup")
        nullableGroupAdapter.toJson(writer, value.userDgcGroup)

        writer.endObject()
    }
}
