/*
 * Maps a JSON object with loginView, status, key and value onto CheckCredentialResponse and back.
 * Reading stores each known name in a local, skips unknown names, and after the object closes
 * builds the response, throwing if a required field never appeared. Only status may be absent or
 * null. The key and value fields share one String adapter.
 */
package com.belvarex.login.entrypoint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckCredentialResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckCredentialResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("loginView", "status", "key",
        "value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "loginView")

    /**
     * The result of this adapter is stored without a null check, so a null status passes straight
     * into the response.
     */
    private val nullableStatusAdapter: JsonAdapter<Status?> = moshi.adapter(Status::class.java,
        emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CheckCredentialResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckCredentialResponse {
        reader.beginObject()
        var loginView: Int? = null
        var status: Status? = null
        var key: String? = null
        var valueField: String? = null
        while (reader.hasNext()) {
            // Indexes follow the order in options: 0 loginView, 1 status, 2 key, 3 value, and -1
            // for any other name. A repeated name overwrites its earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for loginView fails here immediately, while a missing loginView
                    // fails only after the whole object has been read.
                    loginView = intAdapter.fromJson(reader)
                    if (loginView == null) {
                        throw Util.unexpectedNull("loginView", "loginView", reader)
                    }
                }
                1 -> status = nullableStatusAdapter.fromJson(reader)
                2 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                3 -> {
                    valueField = stringAdapter.fromJson(reader)
                    if (valueField == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The named arguments are evaluated in order, so if several required fields are missing,
        // the error names loginView first, then key, then value.
        return CheckCredentialResponse(
            loginView = loginView ?: throw Util.missingProperty("loginView", "loginView", reader),
            status = status,
            key = key ?: throw Util.missingProperty("key", "key", reader),
            value = valueField ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckCredentialResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loginView")
        intAdapter.toJson(writer, value_.loginView)
        writer.name("status")
        // A null status goes to the adapter instead of being skipped, so the writer's null
        // handling decides whether "status" appears in the output.
        nullableStatusAdapter.toJson(writer, value_.status)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
