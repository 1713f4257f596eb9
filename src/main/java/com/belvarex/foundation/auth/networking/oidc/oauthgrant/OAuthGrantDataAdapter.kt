package com.belvarex.foundation.auth.networking.oidc.oauthgrant

import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.MFAData
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Moshi adapter for [OAuthGrantData]: an object with a "tokenId" is an [AuthenticateResponse],
 * any other is [MFAData].
 */
class OAuthGrantDataAdapter {

    @FromJson
    fun fromJson(
        reader: JsonReader,
        authenticateResponseAdapter: JsonAdapter<AuthenticateResponse>,
        mfaDataAdapter: JsonAdapter<MFAData>,
    ): OAuthGrantData {
        // Looks ahead on a copy of the reader, so the chosen adapter reads the whole object.
        val hasTokenId = reader.peekJson().use { peek ->
            var found = false
            peek.beginObject()
            while (!found && peek.hasNext()) {
                found = peek.nextName() == "tokenId"
                peek.skipValue()
            }
            found
        }
        val adapter = if (hasTokenId) authenticateResponseAdapter else mfaDataAdapter
        return adapter.fromJson(reader)!!
    }

    @ToJson
    fun toJson(
        writer: JsonWriter,
        value: OAuthGrantData,
        authenticateResponseAdapter: JsonAdapter<AuthenticateResponse>,
        mfaDataAdapter: JsonAdapter<MFAData>,
    ) {
        when (value) {
            is AuthenticateResponse -> authenticateResponseAdapter.toJson(writer, value)
            is MFAData -> mfaDataAdapter.toJson(writer, value)
            else -> throw IllegalArgumentException("Unknown OAuthGrantData: ${value::class.java}")
        }
    }
}
