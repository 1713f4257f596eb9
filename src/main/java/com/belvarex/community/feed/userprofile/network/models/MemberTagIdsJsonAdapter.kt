/*
 * Converts MemberTagIds to and from a JSON object holding a single tagIds array. fromJson skips
 * unknown names and reports an explicit null and an absent tagIds with distinct errors. toJson
 * writes the one field.
 */
package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MemberTagIdsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberTagIds>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "tagIds")

    /**
     * newParameterizedType builds the List<Integer> type so that Moshi picks a list adapter with
     * boxed Int elements.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter<List<Int>>(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
            "tagIds")

    override fun fromJson(reader: JsonReader): MemberTagIds {
        var tagIds: List<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated tagIds key overwrites the earlier list, so the last one wins.
                0 -> tagIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagIds", "tagIds", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MemberTagIds(
                tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tagIds", reader)
        )
    }

    /**
     * Null input throws rather than writing JSON null. Wrap the adapter with nullSafe() to allow
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: MemberTagIds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tagIds")
        listOfIntAdapter.toJson(writer, value_.tagIds)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 prefix characters, 12 for MemberTagIds and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("MemberTagIds").append(')')
        }
}
