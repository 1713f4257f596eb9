/*
 * Converts RoadmapData to and from a JSON object with the keys ttdCardType and status. Each value
 * goes to an enum adapter taken from the Moshi instance passed in. Parsing accepts the two keys in
 * any order, skips other keys, and throws if either value is null or absent. Writing always emits
 * both keys, in a fixed order.
 */
package com.belvarex.onb_roadmap.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoadmapDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoadmapData>() {

    /**
     * The order here fixes what selectName returns: 0 for ttdCardType and 1 for status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ttdCardType", "status")

    /**
     * The third argument only names the property in error messages. With OnbRoadmapModule.moshi,
     * unknown strings become LessonId.UNKNOWN and JSON null comes back as null.
     */
    private val lessonIdAdapter: JsonAdapter<LessonId> = moshi.adapter<LessonId>(LessonId::class.java,
        emptySet(), "lessonId")

    private val completionStatusAdapter: JsonAdapter<CompletionStatus>
            = moshi.adapter<CompletionStatus>(CompletionStatus::class.java, emptySet(), "status")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(RoadmapData)"

    override fun fromJson(reader: JsonReader): RoadmapData {
        var lessonId: LessonId? = null
        var status: CompletionStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any other key; a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> lessonId = lessonIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lessonId", "ttdCardType", reader)
                1 -> status = completionStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status", "status", reader)
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only after the whole object is read; for example,
        // {"status":"COMPLETE"} fails here, naming lessonId.
        return RoadmapData(
                lessonId = lessonId ?: throw Util.missingProperty("lessonId", "ttdCardType", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RoadmapData?) {
        // Null is rejected; to write null, wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ttdCardType")
        lessonIdAdapter.toJson(writer, value_.lessonId)
        writer.name("status")
        completionStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
