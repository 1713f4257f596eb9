/*
 * Reads and writes the AppForegrounded event as a JSON object with three required keys. fromJson
 * gathers each key into a nullable local, in any order, and builds the event only after the object
 * closes. toJson writes the keys back in a fixed order through the same float and DateTime
 * adapters.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class SessionAppLifecycleEvent_AppForegroundedJsonAdapter(moshi: Moshi) :
        JsonAdapter<SessionAppLifecycleEvent.AppForegrounded>() {
    /**
     * The positions here must match the when branches below: 0 is timeSpent, 1 is timestamp and 2
     * is previousLastTimeForegrounded.
     */
    private val options = JsonReader.Options.of("timeSpent", "timestamp", "previousLastTimeForegrounded")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "timeSpent")
    /**
     * One DateTime adapter serves both timestamp and previousLastTimeForegrounded. Moshi throws at
     * construction if no DateTime adapter is registered.
     */
    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): SessionAppLifecycleEvent.AppForegrounded {
        reader.beginObject()
        var timeSpent: Float? = null
        var timestamp: DateTime? = null
        var previousLastTimeForegrounded: DateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails here at once. A repeated key just
                // overwrites the earlier value.
                0 -> timeSpent = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeSpent",
                        "timeSpent", reader)
                1 -> timestamp = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                2 -> previousLastTimeForegrounded = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "previousLastTimeForegrounded", "previousLastTimeForegrounded", reader)
                -1 -> { /* Unknown name, skip it. */ reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Absent keys are reported only here, after the whole object is consumed. Arguments are
        // checked left to right, so the first missing one is named.
        return SessionAppLifecycleEvent.AppForegrounded(timeSpent ?: throw Util.missingProperty("timeSpent",
                "timeSpent", reader), timestamp ?: throw Util.missingProperty("timestamp",
                "timestamp", reader), previousLastTimeForegrounded ?: throw Util.missingProperty("previousLastTimeForegrounded",
                "previousLastTimeForegrounded", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SessionAppLifecycleEvent.AppForegrounded?) {
        // Null is refused rather than written as JSON null. A nullSafe() wrapper handles null
        // before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeSpent")
        floatAdapter.toJson(writer, value_.timeSpent)
        writer.name("timestamp")
        dateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("previousLastTimeForegrounded")
        dateTimeAdapter.toJson(writer, value_.previousLastTimeForegrounded)
        writer.endObject()
    }

    override fun toString(): String {
        // 62 is the exact result length: 21 for the prefix, 40 for the type name and 1 for the
        // closing parenthesis.
        return buildString(62) {
            append("GeneratedJsonAdapter(")
            append("SessionAppLifecycleEvent.AppForegrounded")
            append(')')
        }
    }
}
