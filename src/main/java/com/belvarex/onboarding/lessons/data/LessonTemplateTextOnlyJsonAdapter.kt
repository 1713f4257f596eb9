/*
 * Converts LessonTemplateTextOnly to and from a JSON object with the keys id, analytics,
 * buttonText, title and description. fromJson matches each key by its index in the options table
 * and keeps values in local nullable variables. It builds the object only after endObject, so key
 * order in the input does not matter. toJson writes all five keys in a fixed order. Only analytics
 * may be null or absent.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LessonTemplateTextOnlyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LessonTemplateTextOnly>() {
  /**
   * selectName returns an index into this list, so the order here must match the when branches 0
   * to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "analytics",
      "buttonText", "title", "description")

  /**
   * The four string fields all share this one String adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableLessonAnalyticsActionAdapter: JsonAdapter<LessonAnalyticsAction?> =
      moshi.adapter(LessonAnalyticsAction::class.java, emptySet(), "analytics")

  /**
   * The capacity 44 is the exact length of the label: 21 characters of prefix, 22 of the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LessonTemplateTextOnly").append(')')
  }

  override fun fromJson(reader: JsonReader): LessonTemplateTextOnly {
    var id: String? = null
    var analytics: LessonAnalyticsAction? = null
    var buttonText: String? = null
    var title: String? = null
    var description: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails here at once; if a key repeats, the last value
        // read wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> analytics = nullableLessonAnalyticsActionAdapter.fromJson(reader)
        2 -> buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText",
            "buttonText", reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared is reported only here, checked in argument order, so
    // {"id":"a","title":"t"} fails on buttonText first.
    return LessonTemplateTextOnly(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        analytics = analytics,
        buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LessonTemplateTextOnly?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("analytics")
    // analytics is written even when null; whether that pair reaches the output depends on the
    // writer's serializeNulls setting.
    nullableLessonAnalyticsActionAdapter.toJson(writer, value.analytics)
    writer.name("buttonText")
    stringAdapter.toJson(writer, value.buttonText)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
