/*
 * Converts LessonAnalytics to and from a JSON object that holds three required wrapper objects:
 * started, exited and complete. One LessonAnalyticsActionWrapper adapter serves all three keys, so
 * each nested value passes through the wrapper adapter and then the action adapter. Decoding
 * stores each key in its own local and checks all three once the object closes.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LessonAnalyticsJsonAdapter(moshi: Moshi) : JsonAdapter<LessonAnalytics>() {
  /**
   * This order fixes the when indexes: started is 0, exited 1, complete 2; changing one without
   * the other mixes fields up.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("started", "exited", "complete")

  private val lessonAnalyticsActionWrapperAdapter: JsonAdapter<LessonAnalyticsActionWrapper> =
      moshi.adapter(LessonAnalyticsActionWrapper::class.java, emptySet(), "started")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LessonAnalytics").append(')') }

  public override fun fromJson(reader: JsonReader): LessonAnalytics {
    var started: LessonAnalyticsActionWrapper? = null
    var exited: LessonAnalyticsActionWrapper? = null
    var complete: LessonAnalyticsActionWrapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Key order in the input does not matter; a repeated key keeps its last value, and an
      // explicit null for any of the three throws at once.
      when (reader.selectName(options)) {
        0 -> started = lessonAnalyticsActionWrapperAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("started", "started", reader)
        1 -> exited = lessonAnalyticsActionWrapperAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("exited", "exited", reader)
        2 -> complete = lessonAnalyticsActionWrapperAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("complete", "complete", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in declaration order, so if both started and complete are missing, the error
    // names started.
    return LessonAnalytics(
        started = started ?: throw Util.missingProperty("started", "started", reader),
        exited = exited ?: throw Util.missingProperty("exited", "exited", reader),
        complete = complete ?: throw Util.missingProperty("complete", "complete", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LessonAnalytics?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("started")
    lessonAnalyticsActionWrapperAdapter.toJson(writer, value_.started)
    writer.name("exited")
    lessonAnalyticsActionWrapperAdapter.toJson(writer, value_.exited)
    writer.name("complete")
    lessonAnalyticsActionWrapperAdapter.toJson(writer, value_.complete)
    writer.endObject()
  }
}
