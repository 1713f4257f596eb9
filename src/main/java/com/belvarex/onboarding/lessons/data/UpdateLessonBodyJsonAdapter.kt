/*
 * Converts an UpdateLessonBody to and from a JSON object with a single "status" field, and hands
 * the status value itself to Moshi's LessonStatus adapter. Reading keeps status in a nullable
 * local while scanning names, then builds the body only if a status was seen. Writing emits that
 * one field.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [UpdateLessonBody], written in the same form as a code-generated adapter.
 * The "status" property is required and may not be null.
 */
class UpdateLessonBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateLessonBody>() {

    /**
     * selectName returns 0 for "status" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val lessonStatusAdapter: JsonAdapter<LessonStatus> =
        moshi.adapter(LessonStatus::class.java, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(" + "UpdateLessonBody" + ")"

    override fun fromJson(reader: JsonReader): UpdateLessonBody {
        var status: LessonStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here instead of being stored; if "status" appears twice,
                    // the later value overwrites the earlier one.
                    status = lessonStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object has been consumed, so a body with no "status" key
        // fails here with a missing-property error.
        return UpdateLessonBody(
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateLessonBody?) {
        // A null value is rejected; a caller that needs to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        lessonStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
