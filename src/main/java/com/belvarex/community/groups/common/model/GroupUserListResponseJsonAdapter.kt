/*
 * Converts a GroupUserListResponse to and from a JSON object holding one "users" array, handing
 * each element to the GroupUser list adapter that Moshi supplies at construction. Reading needs
 * the key to be present and non-null, and writing needs a non-null response.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GroupUserListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GroupUserListResponse>() {

    /**
     * selectName returns 0 for "users" and -1 for any other key.
     */
    private val options = JsonReader.Options.of("users")

    private val listOfGroupUserAdapter = moshi.adapter<List<GroupUser>>(
            Types.newParameterizedType(List::class.java, GroupUser::class.java), emptySet(),
            "users")

    override fun toString(): String {
        // Capacity 43 is the exact text length: 21 characters of prefix, 21 of the type name and
        // one parenthesis.
        return StringBuilder(43).append("GeneratedJsonAdapter(").append("GroupUserListResponse")
                .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): GroupUserListResponse {
        var users: List<GroupUser>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "users" fails here because the field is non-nullable.
                0 -> users = listOfGroupUserAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("users", "users", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If "users" never appeared, users is still null and the read fails rather than building
        // an empty response.
        return GroupUserListResponse(users ?: throw Util.missingProperty("users", "users", reader))
    }

    override fun toJson(writer: JsonWriter, value: GroupUserListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("users")
        listOfGroupUserAdapter.toJson(writer, value.users)
        writer.endObject()
    }
}
