/*
 * Moshi adapter that maps ActivationResult to and from JSON. fromJson reads keys in any order and
 * lets data be absent or null, but requires success and status to be present and non-null. toJson
 * writes all three keys every time, writing null for data when it is missing.
 */
package com.belvarex.growth.monthlypass.setup.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivationResultJsonAdapter(moshi: Moshi) : JsonAdapter<ActivationResult>() {
    /**
     * These positions give the selectName indices 0, 1 and 2 that the when in fromJson matches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "success", "status")

    /**
     * Data is nullable, so this adapter's result is assigned with no null check.
     */
    private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter<Data?>(
        Data::class.java,
        emptySet(), "data"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "success")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "status")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ActivationResult").append(')')
    }

    override fun fromJson(reader: JsonReader): ActivationResult {
        var data: Data? = null
        // The primitive fields are held as nullable locals so that a missing key can be told apart
        // from false or 0.
        var success: Boolean? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and a missing data key both end up as null in the result.
                0 -> data = nullableDataAdapter.fromJson(reader)
                1 -> success =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
                        reader)
                2 -> status =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"success":true} with no status throws a missing-property error even though
        // success was read.
        return ActivationResult(
            data = data,
            success = success ?: throw Util.missingProperty("success", "success", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivationResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
