/*
 * Reads and writes MFAData as a JSON object with a string "authId" and a "callbacks" array. Moshi
 * supplies a String adapter and a list adapter. The list adapter is built from a parameterized
 * List<Callbacks> type, so each element goes through the Callbacks adapter. fromJson collects both
 * members in any order, then checks that both are present before it builds the object.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MFADataJsonAdapter(moshi: Moshi) : JsonAdapter<MFAData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("authId", "callbacks")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "authId")

    /**
     * Types.newParameterizedType keeps the element type Callbacks, which a plain List::class.java
     * would lose, so Moshi can resolve a list adapter for that element type.
     */
    private val listOfCallbacksAdapter: JsonAdapter<List<Callbacks>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Callbacks::class.java),
                    emptySet(), "callbacks")

    /**
     * 21 + 7 + 1 = 29, the exact length of "GeneratedJsonAdapter(MFAData)".
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("MFAData").append(')') }

    override fun fromJson(reader: JsonReader): MFAData {
        var authId: String? = null
        var callbacks: List<Callbacks>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> authId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authId", "authId", reader)
                // An empty array decodes to an empty list and is accepted. Only a JSON null or a
                // failing element is rejected.
                1 -> callbacks = this.listOfCallbacksAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("callbacks", "callbacks", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing authId is checked before callbacks, so an object with neither key reports
        // authId.
        return MFAData(authId ?: throw Util.missingProperty("authId", "authId", reader),
                callbacks ?: throw Util.missingProperty("callbacks", "callbacks", reader))
    }

    /**
     * The writer always emits authId first, then the full callbacks list through the list adapter.
     */
    override fun toJson(writer: JsonWriter, value_: MFAData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authId")
        this.stringAdapter.toJson(writer, value_.authId)
        writer.name("callbacks")
        this.listOfCallbacksAdapter.toJson(writer, value_.callbacks)
        writer.endObject()
    }
}
