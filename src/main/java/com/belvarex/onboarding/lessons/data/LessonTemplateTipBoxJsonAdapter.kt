/*
 * Converts LessonTemplateTipBox to and from a JSON object with eleven keys. It uses one adapter
 * per distinct value type and nullability, and the TipBox fields share these adapters. fromJson
 * reads keys in any order into local nullable variables. It then checks the five required fields
 * (id, buttonText, tipBackground, title, tip) before it builds the object. toJson writes every key
 * in declaration order, whatever order the input had.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LessonTemplateTipBoxJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LessonTemplateTipBox>() {
  /**
   * The eleven names map to indices 0 to 10, and these must line up with the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "analytics",
      "buttonText", "tipBackground", "title", "description", "avatar", "tip", "caption", "footer",
      "additionalText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableLessonAnalyticsActionAdapter: JsonAdapter<LessonAnalyticsAction?> =
      moshi.adapter(LessonAnalyticsAction::class.java, emptySet(), "analytics")

  private val lessonColorAdapter: JsonAdapter<LessonColor> =
      moshi.adapter(LessonColor::class.java, emptySet(), "tipBackground")

  /**
   * title and tip use this adapter. description, caption, footer and additionalText use the
   * nullable one below, which is built from the same LessonText class.
   */
  private val lessonTextAdapter: JsonAdapter<LessonText> =
      moshi.adapter(LessonText::class.java, emptySet(), "title")

  private val nullableLessonTextAdapter: JsonAdapter<LessonText?> =
      moshi.adapter(LessonText::class.java, emptySet(), "description")

  private val nullableLessonImageAdapter: JsonAdapter<LessonImage?> =
      moshi.adapter(LessonImage::class.java, emptySet(), "avatar")

  /**
   * The capacity 42 is the exact label length: 21 characters of prefix, 20 of the class name and 1
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LessonTemplateTipBox").append(')')
  }

  /**
   * For optional fields, an absent key and an explicit null both end as null, so the result cannot
   * tell the two apart.
   */
  override fun fromJson(reader: JsonReader): LessonTemplateTipBox {
    var id: String? = null
    var analytics: LessonAnalyticsAction? = null
    var buttonText: String? = null
    var tipBackground: LessonColor? = null
    var title: LessonText? = null
    var description: LessonText? = null
    var avatar: LessonImage? = null
    var tip: LessonText? = null
    var caption: LessonText? = null
    var footer: LessonText? = null
    var additionalText: LessonText? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> analytics = nullableLessonAnalyticsActionAdapter.fromJson(reader)
        2 -> buttonText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonText",
            "buttonText", reader)
        // A required value that is present but JSON null is rejected right away, before the rest
        // of the object is read.
        3 -> tipBackground = lessonColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "tipBackground", "tipBackground", reader)
        4 -> title = lessonTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // The nullable adapters accept an explicit null without error.
        5 -> description = nullableLessonTextAdapter.fromJson(reader)
        6 -> avatar = nullableLessonImageAdapter.fromJson(reader)
        7 -> tip = lessonTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tip", "tip",
            reader)
        8 -> caption = nullableLessonTextAdapter.fromJson(reader)
        9 -> footer = nullableLessonTextAdapter.fromJson(reader)
        10 -> additionalText = nullableLessonTextAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are checked in argument order (id, buttonText, tipBackground, title,
    // tip), and only the first one missing is reported.
    return LessonTemplateTipBox(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        analytics = analytics,
        buttonText = buttonText ?: throw Util.missingProperty("buttonText", "buttonText", reader),
        tipBackground = tipBackground ?: throw Util.missingProperty("tipBackground", "tipBackground",
            reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description,
        avatar = avatar,
        tip = tip ?: throw Util.missingProperty("tip", "tip", reader),
        caption = caption,
        footer = footer,
        additionalText = additionalText
    )
  }

  override fun toJson(writer: JsonWriter, value: LessonTemplateTipBox?) {
    // A null value is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("analytics")
    nullableLessonAnalyticsActionAdapter.toJson(writer, value.analytics)
    writer.name("buttonText")
    stringAdapter.toJson(writer, value.buttonText)
    writer.name("tipBackground")
    lessonColorAdapter.toJson(writer, value.tipBackground)
    writer.name("title")
    lessonTextAdapter.toJson(writer, value.title)
    writer.name("description")
    // Null optional fields still get their name written; whether the pair appears depends on the
    // writer's serializeNulls setting.
    nullableLessonTextAdapter.toJson(writer, value.description)
    writer.name("avatar")
    nullableLessonImageAdapter.toJson(writer, value.avatar)
    writer.name("tip")
    lessonTextAdapter.toJson(writer, value.tip)
    writer.name("caption")
    nullableLessonTextAdapter.toJson(writer, value.caption)
    writer.name("footer")
    nullableLessonTextAdapter.toJson(writer, value.footer)
    writer.name("additionalText")
    nullableLessonTextAdapter.toJson(writer, value.additionalText)
    writer.endObject()
  }
}
