/*
 * Converts a JSON object with wwEmail, username and market to Status and back. All three fields
 * are optional: reading starts each at null, fills whichever known names appear and skips the
 * others, and it never throws for an absent or null value. Writing calls name for all three fields
 * and passes nulls on to the nullable adapters.
 */
package com.belvarex.login.entrypoint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StatusJsonAdapter(moshi: Moshi) : JsonAdapter<Status>() {
    private val options: JsonReader.Options = JsonReader.Options.of("wwEmail", "username", "market")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "wwEmail")

    /**
     * Shared by username and market; javaObjectType asks Moshi for the boxed Integer adapter,
     * which accepts JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "username")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Status").append(')')
    }

    override fun fromJson(reader: JsonReader): Status {
        reader.beginObject()
        var wwEmail: Boolean? = null
        var username: Int? = null
        var market: Int? = null
        while (reader.hasNext()) {
            // Indexes follow options: 0 wwEmail, 1 username, 2 market, and -1 for unknown names. A
            // repeated name keeps its last value.
            when (reader.selectName(options)) {
                0 -> wwEmail = nullableBooleanAdapter.fromJson(reader)
                1 -> username = nullableIntAdapter.fromJson(reader)
                2 -> market = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Status(wwEmail, username, market)
    }

    override fun toJson(writer: JsonWriter, value_: Status?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wwEmail")
        nullableBooleanAdapter.toJson(writer, value_.wwEmail)
        writer.name("username")
        nullableIntAdapter.toJson(writer, value_.username)
        writer.name("market")
        nullableIntAdapter.toJson(writer, value_.market)
        writer.endObject()
    }
}
