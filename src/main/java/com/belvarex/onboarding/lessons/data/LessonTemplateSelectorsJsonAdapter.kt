package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * DO NOT EDIT
 * This code is generated automatically by Moshi Codegen.
 */
public class LessonTemplateSelectorsJsonAdapter(moshi: Moshi) : JsonAdapter<LessonTemplateSelectors>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "analytics", "buttonText",
      "title", "description", "subtitle", "selections")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
  private val nullableLessonAnalyticsActionAdapter: JsonAdapter<LessonAnalyticsAction?> =
      moshi.adapter(LessonAnalyticsAction::class.java, emptySet(), "analytics")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")
  private val listOfLessonTemplateSelectorItemAdapter:
      JsonAdapter<List<LessonTemplateSelectorItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LessonTemplateSelectorItem::class.java), emptySet(), "selections")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("LessonTemplateSelectors").append(')') }

  override fun fromJson(reader: JsonReader): LessonTemplateSelectors {
    var id: String? = null
    var analytics: LessonAnalyticsAction? = null
    var buttonText: String? = null
    var title: String? = null
    var description: String? = null
    var subtitle: String? = null
    var selections: List<LessonTemplateSelectorItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> analytics = nullableLessonAnalyticsActionAdapter.fromJson(reader)
        2 -> buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText",
            "buttonText", reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        4 -> description = nullableStringAdapter.fromJson(reader)
        5 -> subtitle = nullableStringAdapter.fromJson(reader)
        6 -> selections = listOfLessonTemplateSelectorItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("selections", "selections", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LessonTemplateSelectors(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        analytics = analytics,
        buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description,
        subtitle = subtitle,
        selections = selections ?: throw Util.missingProperty("selections", "selections", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LessonTemplateSelectors?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("analytics")
    nullableLessonAnalyticsActionAdapter.toJson(writer, value_.analytics)
    writer.name("buttonText")
    stringAdapter.toJson(writer, value_.buttonText)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("selections")
    listOfLessonTemplateSelectorItemAdapter.toJson(writer, value_.selections)
    writer.endObject()
  }
}
