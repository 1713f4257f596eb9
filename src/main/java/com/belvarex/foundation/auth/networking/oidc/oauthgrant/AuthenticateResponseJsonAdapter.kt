package com.belvarex.foundation.auth.networking.oidc.oauthgrant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The adapter Moshi finds for [AuthenticateResponse] by its @JsonClass annotation; fields other than
 * tokenId are skipped.
 */
class AuthenticateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthenticateResponse>() {
    private val options = JsonReader.Options.of("tokenId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tokenId")

    override fun toString(): String = "GeneratedJsonAdapter(AuthenticateResponse)"

    override fun fromJson(reader: JsonReader): AuthenticateResponse {
        var tokenId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tokenId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenId",
                    "tokenId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthenticateResponse(
            tokenId = tokenId ?: throw Util.missingProperty("tokenId", "tokenId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthenticateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenId")
        stringAdapter.toJson(writer, value.tokenId)
        writer.endObject()
    }
}
