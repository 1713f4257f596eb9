/*
 * Converts ContentHubLandingResponse to and from JSON, delegating data to Moshi's
 * ContentHubLandingData adapter and requestId to a nullable String adapter. The local variable is
 * named data_, and that name is the one reported in errors alongside the JSON key "data". Unknown
 * keys are skipped.
 */
package com.belvarex.space.contenthub.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentHubLandingResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ContentHubLandingResponse>() {
    /**
     * Index 0 is "data" and index 1 is "requestId", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "requestId")

    private val contentHubLandingDataAdapter: JsonAdapter<ContentHubLandingData> =
            moshi.adapter(ContentHubLandingData::class.java, emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "requestId")

    /**
     * The capacity 47 is 21 characters for "GeneratedJsonAdapter(", 25 for the class name and 1
     * for ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ContentHubLandingResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ContentHubLandingResponse =
            with(reader) {
                beginObject()
                var data_: ContentHubLandingData? = null
                var requestId: String? = null
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        // A "data": null fails here with unexpectedNull; a missing "data" key
                        // fails after the loop with missingProperty.
                        0 -> data_ = contentHubLandingDataAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("data_",
                                        "data", this)
                        // requestId may be null or absent, and either case leaves it null without
                        // error.
                        1 -> requestId = nullableStringAdapter.fromJson(reader)
                        -1 -> {
                            // Unknown name, skip it.
                            skipName()
                            skipValue()
                        }
                    }
                }
                endObject()
                // For input such as {"requestId":"r"}, data_ is still null here, so
                // missingProperty throws.
                ContentHubLandingResponse(
                        data = data_ ?: throw Util.missingProperty("data_", "data", this),
                        requestId = requestId
                )
            }

    /**
     * Writes data before requestId, and throws on a null value unless the adapter is wrapped in
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ContentHubLandingResponse?): Unit =
            with(writer) {
                if (value_ == null) {
                    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
                beginObject()
                name("data")
                contentHubLandingDataAdapter.toJson(writer, value_.data)
                name("requestId")
                nullableStringAdapter.toJson(writer, value_.requestId)
                endObject()
            }
}
