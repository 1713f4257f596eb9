/*
 * Converts UserInfo to and from a JSON object through Moshi, with all four properties required.
 * fromJson collects values by key and skips unknown keys. Only after the object ends does it check
 * that each property was present. toJson writes the four keys in declaration order.
 */
package com.belvarex.signup.account.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfo>() {
    /**
     * Index order drives the branches in fromJson: 0 is wwEmail, through 3 for lastName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("wwEmail",
            "username", "firstName", "lastName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "wwEmail")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): UserInfo {
        var wwEmail: String? = null
        var username: String? = null
        var firstName: String? = null
        var lastName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once with a JsonDataException naming the
                // property, unlike an absent key, which is caught after the loop.
                0 -> wwEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wwEmail",
                        "wwEmail", reader)
                1 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
                        "username", reader)
                2 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                        "firstName", reader)
                3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
                        "lastName", reader)
            }
        }
        reader.endObject()
        // Any key never seen leaves its local null, so, for example, an object lacking lastName
        // throws missingProperty here, while extra unknown keys never cause an error.
        return UserInfo(
            wwEmail = wwEmail ?: throw Util.missingProperty("wwEmail", "wwEmail", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader)
        )
    }

    /**
     * Properties are non-null, so each one is written directly and no null value is ever emitted.
     */
    override fun toJson(writer: JsonWriter, value: UserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wwEmail")
        stringAdapter.toJson(writer, value.wwEmail)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.endObject()
    }
}
