/*
 * Serializes the SessionFinalized event as a flat JSON object of one float and two DateTime
 * values, and parses it back. Parsing walks the object once, storing whatever known keys appear
 * and ignoring the rest, then requires all three before constructing the event. Serialization
 * writes every key, in a fixed order.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class SessionAppLifecycleEvent_SessionFinalizedJsonAdapter(moshi: Moshi) :
        JsonAdapter<SessionAppLifecycleEvent.SessionFinalized>() {
    /**
     * Order matters: selectName yields 0, 1 or 2 by position here, and fromJson branches on those
     * numbers.
     */
    private val options = JsonReader.Options.of("timeSpent", "timestamp", "previousLastTimeForegrounded")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "timeSpent")
    /**
     * The single DateTime delegate is reused for the second timestamp field too, and it must be
     * registered in Moshi.
     */
    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): SessionAppLifecycleEvent.SessionFinalized {
        reader.beginObject()
        var timeSpent: Float? = null
        var timestamp: DateTime? = null
        var previousLastTimeForegrounded: DateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null for a key throws immediately, whereas a key seen twice is read twice
                // and the second value wins.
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
        // Missing keys are detected only after endObject. The first missing argument, checked left
        // to right, triggers the exception.
        return SessionAppLifecycleEvent.SessionFinalized(timeSpent ?: throw Util.missingProperty("timeSpent",
                "timeSpent", reader), timestamp ?: throw Util.missingProperty("timestamp",
                "timestamp", reader), previousLastTimeForegrounded ?: throw Util.missingProperty("previousLastTimeForegrounded",
                "previousLastTimeForegrounded", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SessionAppLifecycleEvent.SessionFinalized?) {
        // A nullable type is accepted only to satisfy the override, and null is rejected unless
        // the adapter is wrapped with nullSafe().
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
        // 63 is the length of the built string: the 21-character prefix, the 41-character type
        // name and 1 more character for the parenthesis.
        return buildString(63) {
            append("GeneratedJsonAdapter(")
            append("SessionAppLifecycleEvent.SessionFinalized")
            append(')')
        }
    }
}
