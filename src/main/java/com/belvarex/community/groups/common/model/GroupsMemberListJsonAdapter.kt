/*
 * Converts GroupsMemberList to and from a JSON object with "admins" and "members" arrays, sharing
 * one Moshi list-of-GroupUser adapter for both keys. Either key may be absent, and its list then
 * defaults to empty, but an explicit null for either is rejected. Writing always emits both keys.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GroupsMemberListJsonAdapter(moshi: Moshi) : JsonAdapter<GroupsMemberList>() {

    /**
     * Index 0 is "admins" and 1 is "members", and -1 marks any other key.
     */
    private val options = JsonReader.Options.of("admins", "members")

    /**
     * "admins" is only the field name passed to Moshi; this same instance also reads and writes
     * "members".
     */
    private val listOfGroupUserAdapter = moshi.adapter<List<GroupUser>>(
        Types.newParameterizedType(List::class.java, GroupUser::class.java), emptySet(),
        "admins"
    )

    /**
     * Capacity 38 equals 21 + 16 + 1 characters.
     */
    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(")
        .append("GroupsMemberList").append(')').toString()

    override fun fromJson(reader: JsonReader): GroupsMemberList {
        var admins: List<GroupUser>? = null
        var members: List<GroupUser>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null value throws, while an absent key falls through to the empty
                // default below.
                0 -> admins = listOfGroupUserAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("admins", "admins", reader)
                1 -> members = listOfGroupUserAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("members", "members", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"admins":[]} gives empty admins and, because members was never set, an
        // empty members list.
        return GroupsMemberList(
            admins = admins ?: emptyList(), members = members
                ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupsMemberList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("admins")
        listOfGroupUserAdapter.toJson(writer, value.admins)
        writer.name("members")
        listOfGroupUserAdapter.toJson(writer, value.members)
        writer.endObject()
    }
}
