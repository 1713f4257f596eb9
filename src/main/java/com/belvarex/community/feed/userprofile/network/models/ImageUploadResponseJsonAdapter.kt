/*
 * Converts ImageUploadResponse to and from JSON with Moshi under the keys downloadurllist and
 * thumbnailurl. The constructor obtains a List<String> adapter and a String adapter from Moshi.
 * Both fromJson and toJson hand each value to those adapters. A missing key or explicit null for
 * either property throws, and unlisted keys are skipped.
 */
package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ImageUploadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ImageUploadResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("downloadurllist",
            "thumbnailurl")

    /**
     * Types.newParameterizedType builds the List<String> type at runtime, because a plain class
     * literal loses the element type to erasure.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>>
            = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "downloadUrls")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "thumbnailUrl")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ImageUploadResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ImageUploadResponse {
        var downloadUrls: List<String>? = null
        var thumbnailUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 and 1 follow the order of options. A key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> downloadUrls = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadUrls",
                        "downloadurllist", reader)
                1 -> thumbnailUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnailUrl",
                        "thumbnailurl", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-key checks run only after endObject. For example, {"thumbnailurl":"t"} is read
        // fully and then throws for downloadurllist.
        return ImageUploadResponse(
                downloadUrls = downloadUrls ?: throw Util.missingProperty("downloadUrls", "downloadurllist", reader),
                thumbnailUrl = thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "thumbnailurl", reader)
        )
    }

    /**
     * Writes both keys in a fixed order. A null value throws unless the adapter is wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ImageUploadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("downloadurllist")
        listOfStringAdapter.toJson(writer, value_.downloadUrls)
        writer.name("thumbnailurl")
        stringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.endObject()
    }
}
