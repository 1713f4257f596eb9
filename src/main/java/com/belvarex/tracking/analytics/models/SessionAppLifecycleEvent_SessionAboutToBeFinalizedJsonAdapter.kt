/*
 * Maps SessionAboutToBeFinalized events to and from JSON objects that must carry timeSpent,
 * timestamp and previousLastTimeForegrounded. Reading accepts the keys in any order and skips
 * unknown ones, then checks that each was supplied before calling the constructor. Writing always
 * emits all three keys in declaration order.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class SessionAppLifecycleEvent_SessionAboutToBeFinalizedJsonAdapter(moshi: Moshi) :
        JsonAdapter<SessionAppLifecycleEvent.SessionAboutToBeFinalized>() {
    /**
     * The index that selectName returns refers to this list, so reordering it means renumbering
     * the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("timeSpent", "timestamp", "previousLastTimeForegrounded")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "timeSpent")
    /**
     * Both DateTime properties share this delegate, and Moshi must already hold a DateTime adapter
     * or construction throws.
     */
    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): SessionAppLifecycleEvent.SessionAboutToBeFinalized {
        reader.beginObject()
        var timeSpent: Float? = null
        var timestamp: DateTime? = null
        var previousLastTimeForegrounded: DateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value throws here with the JSON path, while a duplicated key
                // keeps only its last value.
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
        // Each elvis throws for a key that never appeared; the first absent argument, left to
        // right, is the one reported.
        return SessionAppLifecycleEvent.SessionAboutToBeFinalized(timeSpent ?: throw Util.missingProperty("timeSpent",
                "timeSpent", reader), timestamp ?: throw Util.missingProperty("timestamp",
                "timestamp", reader), previousLastTimeForegrounded ?: throw Util.missingProperty("previousLastTimeForegrounded",
                "previousLastTimeForegrounded", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SessionAppLifecycleEvent.SessionAboutToBeFinalized?) {
        // Callers wanting null support must wrap this adapter with nullSafe().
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
        // 72 matches the output length: the 21-character prefix, the 50-character type name and
        // the closing parenthesis.
        return buildString(72) {
            append("GeneratedJsonAdapter(")
            append("SessionAppLifecycleEvent.SessionAboutToBeFinalized")
            append(')')
        }
    }
}
