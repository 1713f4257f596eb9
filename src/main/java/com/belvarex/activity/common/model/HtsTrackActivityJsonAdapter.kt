/*
 * Decodes and encodes HtsTrackActivity as a JSON object with four required keys via Moshi.
 * fromJson reads keys in any order into nullable locals, throws as soon as a key holds null, and
 * skips unknown keys. After the object closes it fails if any key never appeared. No property has
 * a default, so it always calls the constructor directly, and toJson writes all four keys in
 * declared order.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HtsTrackActivityJsonAdapter(moshi: Moshi) : JsonAdapter<HtsTrackActivity>() {
    /**
     * Positions line up with the when branches in fromJson, from 0 for minutes to 3 for
     * activityId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "minutes",
        "trackDate",
        "trackTime",
        "activityId"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "minutes")
    /**
     * This single String adapter serves trackDate, trackTime and activityId alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "trackDate")
    /**
     * Capacity 38 is the exact length of "GeneratedJsonAdapter(HtsTrackActivity)".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("HtsTrackActivity").append(')')
    }
    override fun fromJson(reader: JsonReader): HtsTrackActivity {
        reader.beginObject()
        var minutes: Int? = null
        var trackDate: String? = null
        var trackTime: String? = null
        var activityId: String? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> minutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minutes",
                        "minutes", reader)
                1 -> trackDate = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("trackDate", "trackDate", reader)
                2 -> trackTime = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("trackTime", "trackTime", reader)
                3 -> activityId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("activityId", "activityId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence checks run after endObject in argument order, so the error names the first
        // missing key in the order minutes, trackDate, trackTime, activityId.
        return HtsTrackActivity(
                minutes = minutes ?: throw Util.missingProperty("minutes", "minutes", reader),
                trackDate = trackDate ?: throw Util.missingProperty("trackDate", "trackDate", reader),
                trackTime = trackTime ?: throw Util.missingProperty("trackTime", "trackTime", reader),
                activityId = activityId ?: throw Util.missingProperty("activityId", "activityId", reader)
        )
    }
    /**
     * A null value throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: HtsTrackActivity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minutes")
        intAdapter.toJson(writer, (value_.minutes))
        writer.name("trackDate")
        stringAdapter.toJson(writer, value_.trackDate)
        writer.name("trackTime")
        stringAdapter.toJson(writer, value_.trackTime)
        writer.name("activityId")
        stringAdapter.toJson(writer, value_.activityId)
        writer.endObject()
    }
}
