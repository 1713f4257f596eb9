/*
 * Reads and writes SingleGuidanceCollectionResponse as a JSON object with status and collection
 * keys, delegating collection to whatever adapter Moshi supplies for GuidanceCollection. fromJson
 * needs no mask or reflection, because both constructor parameters are always passed, with
 * collection left null when the key is absent.
 */
package com.belvarex.tutorial.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SingleGuidanceCollectionResponseJsonAdapter(moshi: Moshi): JsonAdapter<SingleGuidanceCollectionResponse>() {
    /**
     * Position in this list is the index that selectName returns, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "collection")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "status")
    private val nullableGuidanceCollectionAdapter: JsonAdapter<GuidanceCollection?> =
            moshi.adapter<GuidanceCollection?>(GuidanceCollection::class.java, emptySet(), "collection")

    override fun toJson(writer: JsonWriter, value_: SingleGuidanceCollectionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("collection")
        nullableGuidanceCollectionAdapter.toJson(writer, value_.collection)
        writer.endObject()
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): SingleGuidanceCollectionResponse {
        var status: String? = null
        var collection: GuidanceCollection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for status throws at once. A missing status throws only after the whole
            // object has been consumed, in the missingProperty check.
            when (reader.selectName(options)) {
                0 -> status =
                        stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> collection =
                        nullableGuidanceCollectionAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SingleGuidanceCollectionResponse(
                status ?: throw Util.missingProperty("status", "status", reader),
                collection)
    }

    /**
     * 54 is the exact length of the built string: 21 for the prefix, 32 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("SingleGuidanceCollectionResponse").append(')')
    }

}
