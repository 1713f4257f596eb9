/*
 * Reads and writes AssessmentStatus JSON through Moshi's streaming reader and writer. fromJson
 * gathers the three fields into nullable locals, rejects explicit nulls and skips unknown keys. It
 * fails if any field is still missing at the end of the object. toJson writes the same three keys
 * in a fixed order.
 */
package com.belvarex.onboarding.welcome.data.models.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AssessmentStatusJsonAdapter(moshi: Moshi) : JsonAdapter<AssessmentStatus>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is id, 1 is isCompleted and
     * 2 is slug.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "isCompleted", "slug")

    /**
     * One String adapter serves both id and slug.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "variantId")

    /**
     * This adapter is resolved for the primitive boolean type, matching the non-null isCompleted
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isCompleted")

    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("AssessmentStatus").append(')') }

    /**
     * If a key repeats, the later value overwrites the earlier one, so {"id":"a","id":"b"} yields
     * variantId "b".
     */
    public override fun fromJson(reader: JsonReader): AssessmentStatus {
        var variantId: String? = null
        var isCompleted: Boolean? = null
        var slug: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name it does not know.
            when (reader.selectName(options)) {
                // An "id" that is present but null throws here, which is separate from a missing
                // "id", which throws at construction.
                0 -> variantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variantId",
                        "id", reader)
                1 -> isCompleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCompleted",
                        "isCompleted", reader)
                2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value drops the unknown key along with its
                    // whole value, nested objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws with both the Kotlin property name and the JSON name, for example
        // for an object without "slug".
        return AssessmentStatus(
            variantId = variantId ?: throw Util.missingProperty("variantId", "id", reader),
            isCompleted = isCompleted ?: throw Util.missingProperty("isCompleted", "isCompleted",
                    reader),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AssessmentStatus?) {
        if (value_ == null) {
            // Null values can only be written through a nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written as "id", not variantId, so the output reads back through fromJson.
        writer.name("id")
        stringAdapter.toJson(writer, value_.variantId)
        writer.name("isCompleted")
        booleanAdapter.toJson(writer, value_.isCompleted)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.endObject()
    }
}
