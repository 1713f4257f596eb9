/*
 * Converts ContentHubSecondaryResponse to and from JSON with the keys data and requestId. data is
 * a required list, read through a parameterized List adapter, and requestId is an optional string.
 * Unknown keys are skipped.
 */
package com.belvarex.space.contenthub.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

// Code written by Moshi's code generator.
class ContentHubSecondaryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ContentHubSecondaryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "requestId")

    private val listOfContentHubSecondarySpaceAdapter: JsonAdapter<List<ContentHubSecondarySpace>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ContentHubSecondarySpace::class.java), emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "requestId")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ContentHubSecondaryResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ContentHubSecondaryResponse {
        var data_: List<ContentHubSecondarySpace>? = null
        var requestId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null data value throws immediately, while a missing data key only throws after
                // the whole object has been read.
                0 -> data_ = listOfContentHubSecondarySpaceAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
                // A null or absent requestId both leave it null.
                1 -> requestId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
         // No bit mask is needed because the constructor has no parameters with defaults.
         return ContentHubSecondaryResponse(
             data = data_ ?: throw Util.missingProperty("data_", "data", reader),
             requestId = requestId
         )
    }

    /**
     * Both keys are always written, data first; a null root value is refused with a
     * NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: ContentHubSecondaryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfContentHubSecondarySpaceAdapter.toJson(writer, value_.data)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.endObject()
    }
}
