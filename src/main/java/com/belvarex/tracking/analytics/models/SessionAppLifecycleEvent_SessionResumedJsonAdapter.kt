/*
 * Converts the SessionResumed event between its object form and a three-key JSON object. While
 * reading, each recognized key fills one nullable local, and unknown keys are skipped whole. The
 * event is built only when every key was seen with a non-null value. Writing emits all three keys
 * unconditionally in one fixed order.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class SessionAppLifecycleEvent_SessionResumedJsonAdapter(moshi: Moshi) :
        JsonAdapter<SessionAppLifecycleEvent.SessionResumed>() {
    /**
     * Branch numbers in fromJson correspond to positions in this list, so both must change
     * together.
     */
    private val options = JsonReader.Options.of("timeSpent", "timestamp", "previousLastTimeForegrounded")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "timeSpent")
    /**
     * Shared by timestamp and previousLastTimeForegrounded. Construction fails if the Moshi
     * instance lacks a DateTime adapter.
     */
    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): SessionAppLifecycleEvent.SessionResumed {
        reader.beginObject()
        var timeSpent: Float? = null
        var timestamp: DateTime? = null
        var previousLastTimeForegrounded: DateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present-but-null value throws at once, and a duplicated key replaces the
                // earlier reading.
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
        // A key absent from the object throws only now. Left-to-right evaluation means the first
        // missing field in constructor order is named.
        return SessionAppLifecycleEvent.SessionResumed(timeSpent ?: throw Util.missingProperty("timeSpent",
                "timeSpent", reader), timestamp ?: throw Util.missingProperty("timestamp",
                "timestamp", reader), previousLastTimeForegrounded ?: throw Util.missingProperty("previousLastTimeForegrounded",
                "previousLastTimeForegrounded", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SessionAppLifecycleEvent.SessionResumed?) {
        // Null values need a nullSafe() wrapper. Without one, this throws instead of writing JSON
        // null.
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
        // 61 is the exact output length: 21 for the prefix, 39 for the type name and 1 for the
        // closing parenthesis.
        return buildString(61) {
            append("GeneratedJsonAdapter(")
            append("SessionAppLifecycleEvent.SessionResumed")
            append(')')
        }
    }
}
