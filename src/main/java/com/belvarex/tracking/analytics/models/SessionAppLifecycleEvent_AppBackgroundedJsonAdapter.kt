/*
 * Moshi JSON adapter that reads and writes AppBackgrounded as a flat object with three keys.
 * fromJson gathers the fields in any order into nullable locals, skips unknown keys, and builds
 * the object only after the whole object has been consumed. toJson always writes all three keys in
 * a fixed order. Float and DateTime encoding is left to whichever adapters the Moshi instance
 * supplies at construction.
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

public class SessionAppLifecycleEvent_AppBackgroundedJsonAdapter(moshi: Moshi) :
    JsonAdapter<SessionAppLifecycleEvent.AppBackgrounded>() {
  /**
   * The order here sets the indexes selectName returns (0 timeSpent, 1 timestamp, 2
   * previousLastTimeForegrounded), so it must stay in step with the when branches below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("timeSpent", "timestamp", "previousLastTimeForegrounded")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "timeSpent")

  /**
   * One DateTime adapter, resolved once, serves both timestamp fields.
   */
  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "timestamp")

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("SessionAppLifecycleEvent.AppBackgrounded").append(')')
      }

  public override fun fromJson(reader: JsonReader): SessionAppLifecycleEvent.AppBackgrounded {
    var timeSpent: Float? = null
    var timestamp: DateTime? = null
    var previousLastTimeForegrounded: DateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for a known key throws here instead of leaving the field unset.
        0 -> timeSpent = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeSpent",
            "timeSpent", reader)

        1 -> timestamp = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)

        2 -> previousLastTimeForegrounded = dateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("previousLastTimeForegrounded", "previousLastTimeForegrounded",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty; for example, an object with only timeSpent
    // and timestamp fails on previousLastTimeForegrounded.
    return SessionAppLifecycleEvent.AppBackgrounded(
        timeSpent = timeSpent ?: throw Util.missingProperty("timeSpent", "timeSpent", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        previousLastTimeForegrounded = previousLastTimeForegrounded ?: throw
            Util.missingProperty("previousLastTimeForegrounded", "previousLastTimeForegrounded",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SessionAppLifecycleEvent.AppBackgrounded?)
      {
    // Null is rejected outright, so nullable values need a nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in this fixed order, whatever order they had when read.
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
