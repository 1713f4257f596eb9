/*
 * Reads and writes LessonAnalyticsActionWrapper as a JSON object with a single required action
 * key, and hands the nested object to the adapter Moshi supplies for LessonAnalyticsAction.
 * Unknown keys are skipped, and decoding fails if action is null or absent.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LessonAnalyticsActionWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<LessonAnalyticsActionWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action")

  private val lessonAnalyticsActionAdapter: JsonAdapter<LessonAnalyticsAction> =
      moshi.adapter(LessonAnalyticsAction::class.java, emptySet(), "action")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("LessonAnalyticsActionWrapper").append(')') }

  public override fun fromJson(reader: JsonReader): LessonAnalyticsActionWrapper {
    var action: LessonAnalyticsAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated action key overwrites the earlier value.
        0 -> action = lessonAnalyticsActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty runs only after endObject, so an empty object {} is fully consumed before
    // this throws.
    return LessonAnalyticsActionWrapper(
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LessonAnalyticsActionWrapper?): Unit {
    // Null wrappers are rejected here; callers needing null output must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    lessonAnalyticsActionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
