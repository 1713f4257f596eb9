/*
 * Converts EditGroupInfoRequest to and from JSON with Moshi. Reading stores each known key in a
 * nullable local and skips unknown keys. The request is built only after the whole object is read,
 * so a missing required field, or one set to null, fails with a Moshi exception. Writing emits all
 * four keys in a fixed order through per-type adapters that are built once in the constructor.
 */
package com.belvarex.community.groups.groupinfo.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING", "DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION",
    "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier")
class EditGroupInfoRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EditGroupInfoRequest>() {
    /**
     * Key order here sets the indexes that selectName returns below: 0 is title, 1 is description,
     * 2 is categories, 3 is isPublic.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
        "categories", "isPublic")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Used for categories in both directions, the only field whose JSON null is accepted without
     * throwing.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "categories")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isPublic")

    override fun toString(): String {
        return "GeneratedJsonAdapter(EditGroupInfoRequest)"
    }

    /**
     * Reads one JSON object, so the reader must be positioned at its start.
     */
    override fun fromJson(reader: JsonReader): EditGroupInfoRequest {
        var title: String? = null
        var description: String? = null
        var categories: List<String>? = null
        var isPublic: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so its last occurrence wins.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                2 -> categories = nullableListOfNullableStringAdapter.fromJson(reader)
                3 -> isPublic = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPublic", "isPublic", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent key throws here, after endObject, while an absent categories stays null. For
        // example, {"title":"a","description":"b"} fails on isPublic.
        return EditGroupInfoRequest(
            title ?: throw Util.missingProperty("title", "title", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
            categories,
            isPublic ?: throw Util.missingProperty("isPublic", "isPublic", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EditGroupInfoRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("categories")
        nullableListOfNullableStringAdapter.toJson(writer, value_.categories)

        writer.name("isPublic")
        booleanAdapter.toJson(writer, value_.isPublic)

        writer.endObject()
    }
}
