/*
 * Converts ConnectToProviderResponse to and from a JSON object with a single redirectUrl key. The
 * string value itself is handled by a String adapter fetched once from the supplied Moshi
 * instance. fromJson reads the object's names against a prebuilt options table and builds the
 * response only after the object closes. toJson rejects a null response instead of writing one.
 */
package com.belvarex.connected_devices.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConnectToProviderResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ConnectToProviderResponse>() {
    /**
     * Prebuilt name table, so selectName can match names without building strings; index 0 is
     * redirectUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("redirectUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "redirectUrl")

    override fun fromJson(reader: JsonReader): ConnectToProviderResponse {
        var redirectUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for redirectUrl and -1 for any other key. Unknown keys are
            // skipped together with their values, so extra fields are ignored. A missing key
            // leaves redirectUrl null.
            when (reader.selectName(options)) {
                0 -> {
                    redirectUrl = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConnectToProviderResponse(
                redirectUrl = redirectUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: ConnectToProviderResponse?) {
        // A null response is not encoded here; callers that must write null need the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redirectUrl")
        nullableStringAdapter.toJson(writer, value.redirectUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ConnectToProviderResponse").append(')')
    }
}
