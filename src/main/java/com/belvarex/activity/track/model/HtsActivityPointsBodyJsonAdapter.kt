/*
 * Converts HtsActivityPointsBody to and from JSON with Moshi's reader and writer. Reading collects
 * each known field into a nullable local and skips unknown keys, then builds the body only once
 * all three fields are present. Writing emits date, activityId and minutes in that order.
 */
package com.belvarex.activity.track.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HtsActivityPointsBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HtsActivityPointsBody>() {
    /**
     * selectName returns an index into this list, so this order must match the when branches in
     * fromJson: 0 is date, 1 is activityId and 2 is minutes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "activityId", "minutes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "minutes")

    override fun toString(): String {
        // The capacity 43 is exactly the length of the finished string.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("HtsActivityPointsBody").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): HtsActivityPointsBody {
        var date: String? = null
        var activityId: String? = null
        var minutes: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, and if a key repeats, its later value wins.
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                    "date", reader)
                1 -> activityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityId",
                    "activityId", reader)
                2 -> minutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minutes",
                    "minutes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, so construction fails here with a
        // missing-property error.
        return HtsActivityPointsBody(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            activityId = activityId ?: throw Util.missingProperty("activityId", "activityId",
                reader),
            minutes = minutes ?: throw Util.missingProperty("minutes", "minutes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HtsActivityPointsBody?) {
        // Only non-null bodies are written; nullable values need the adapter's nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("activityId")
        stringAdapter.toJson(writer, value_.activityId)
        writer.name("minutes")
        intAdapter.toJson(writer, value_.minutes)
        writer.endObject()
    }
}
