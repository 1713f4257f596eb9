/*
 * Converts SessionAppLifecycleEvent.SessionStarted to and from a JSON object with three required
 * fields: timeSpent as a float, and two DateTime values. Reading matches names against a fixed
 * option list, hands each value to an adapter obtained from the Moshi instance, and fails on nulls
 * or missing fields. Writing emits the same three names in order.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class SessionAppLifecycleEvent_SessionStartedJsonAdapter(moshi: Moshi) : JsonAdapter<SessionAppLifecycleEvent.SessionStarted>() {

	/**
	 * The index order here must match the 0, 1 and 2 branches in fromJson; reordering the names
	 * would assign values to the wrong fields.
	 */
	private val options = JsonReader.Options.of("timeSpent", "timestamp", "previousLastTimeForegrounded")

	private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "timeSpent")

	/**
	 * One DateTime adapter serves both timestamp and previousLastTimeForegrounded.
	 */
	private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "timestamp")

	override fun toString(): String = buildString(61) {
		append("GeneratedJsonAdapter(")
		append("SessionAppLifecycleEvent.SessionStarted")
		append(')')
	}

	override fun fromJson(reader: JsonReader): SessionAppLifecycleEvent.SessionStarted {
		var timeSpent: Float? = null
		var timestamp: DateTime? = null
		var previousLastTimeForegrounded: DateTime? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null for any field throws at once, instead of leaving the local null to
				// be reported later as missing.
				0 -> timeSpent = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeSpent", "timeSpent", reader)
				1 -> timestamp = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
				2 -> previousLastTimeForegrounded = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previousLastTimeForegrounded", "previousLastTimeForegrounded", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Skipping both name and value lets extra keys pass without affecting the
					// three known fields.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Absent keys are detected only after the whole object is consumed, so the first missing
		// field in argument order is the one reported.
		return SessionAppLifecycleEvent.SessionStarted(
				timeSpent = timeSpent ?: throw Util.missingProperty("timeSpent", "timeSpent", reader),
				timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
				previousLastTimeForegrounded = previousLastTimeForegrounded ?: throw Util.missingProperty("previousLastTimeForegrounded", "previousLastTimeForegrounded", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: SessionAppLifecycleEvent.SessionStarted?) {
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
}
