package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for MemberTagsCategory, in codegen's form: the category's name (through the identity
 * service's enum adapter) and its tags, both required.
 */
class MemberTagsCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberTagsCategory>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "tags")

    private val memberTagCategoryNameAdapter: JsonAdapter<MemberTagCategoryName> =
        moshi.adapter(MemberTagCategoryName::class.java, emptySet(), "name")

    private val listOfMemberTagAdapter: JsonAdapter<List<MemberTag>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MemberTag::class.java), emptySet(), "tags")

    override fun toString(): String = "GeneratedJsonAdapter(MemberTagsCategory)"

    override fun fromJson(reader: JsonReader): MemberTagsCategory {
        var name: MemberTagCategoryName? = null
        var tags: List<MemberTag>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = memberTagCategoryNameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> tags = listOfMemberTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MemberTagsCategory(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MemberTagsCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        memberTagCategoryNameAdapter.toJson(writer, value_.name)
        writer.name("tags")
        listOfMemberTagAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }
}
