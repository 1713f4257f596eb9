/*
 * Reads and writes MagicLinkAuthResponse as a JSON object holding the string fields "status" and
 * "token". fromJson loops over the object's names, stores each recognised field, and skips any
 * other name together with its value. It builds the response only after endObject, and only once
 * both fields are present. toJson writes status, then token, in that fixed order.
 */
package com.belvarex.login.regularlogin.domain.magiclinklogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MagicLinkAuthResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MagicLinkAuthResponse>() {
    /**
     * Positions matter: selectName returns 0 for status and 1 for token, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "token")

    /**
     * One adapter serves both fields, since each is a plain String with no qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "status")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MagicLinkAuthResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MagicLinkAuthResponse {
        reader.beginObject()
        var status: String? = null
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                // For either field, a JSON null throws during the loop, and a duplicate name
                // overwrites the earlier value.
                1 ->
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                            "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing field fails here, with status checked before token, so a body missing both
        // reports status.
        return MagicLinkAuthResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MagicLinkAuthResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
