package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for MemberTag, in codegen's form (its @JsonClass asks for one): id, name and display name,
 * each required.
 */
class MemberTagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberTag>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "displayName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(MemberTag)"

    override fun fromJson(reader: JsonReader): MemberTag {
        var id: Int? = null
        var name: String? = null
        var displayName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> displayName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayName", "displayName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MemberTag(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MemberTag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }
}
