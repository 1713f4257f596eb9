/*
 * Converts LessonText to and from a JSON object with text, color, italics and showQuotes keys,
 * handing each value to an adapter from the supplied Moshi. fromJson tracks in a bit mask which
 * boolean keys appeared, then calls either the primary constructor or a default-argument
 * constructor found by reflection and cached. toJson always writes all four keys.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LessonTextJsonAdapter(moshi: Moshi) : JsonAdapter<LessonText>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "text",
      "color",
      "italics",
      "showQuotes"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(), "text"
  )

  private val lessonColorAdapter: JsonAdapter<LessonColor> = moshi.adapter(
      LessonColor::class.java,
      emptySet(), "color"
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.javaPrimitiveType,
      emptySet(), "italics"
  )

  /**
   * Cached result of the reflective constructor lookup; it is volatile so other threads see it,
   * and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LessonText>? = null

  override fun fromJson(reader: JsonReader): LessonText {
    var text: String? = null
    var color: LessonColor? = null
    var italics = false
    var showQuotes = false
    // All bits start set. Bits 2 and 3 stand for italics and showQuotes and are cleared when those
    // keys are read, so a bit that is still set marks that parameter for its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "text",
            "text", reader
        )
        1 -> color = lessonColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "color",
            "color", reader
        )
        2 -> {
          italics = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("italics", "italics", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          showQuotes = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("showQuotes", "showQuotes", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This matches only when both booleans were read, because -1 with bits 2 and 3 cleared is
    // 0xfffffff3. For example, a body without showQuotes leaves 0xfffffffb and goes to the else
    // branch.
    return if (mask0 == 0xfffffff3.toInt()) {
      LessonText(
          text ?: throw Util.missingProperty("text", "text", reader),
          color ?: throw Util.missingProperty("color", "color", reader),
          italics,
          showQuotes
      )
    } else {
      // Kotlin's default-argument constructor takes the mask plus a marker argument, which is
      // passed as null; it ignores the false placeholder given for an absent boolean.
      val localConstructor: Constructor<LessonText> = this.constructorRef ?: LessonText::class.java.getDeclaredConstructor(
          String::class.java, LessonColor::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      localConstructor.newInstance(
          text ?: throw Util.missingProperty("text", "text", reader),
          color ?: throw Util.missingProperty("color", "color", reader),
          italics,
          showQuotes,
          mask0,
          null
      )
    }
  }

  override fun toJson(
      writer: JsonWriter,
      value_: LessonText?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("color")
    lessonColorAdapter.toJson(writer, value_.color)
    writer.name("italics")
    booleanAdapter.toJson(writer, value_.italics)
    writer.name("showQuotes")
    booleanAdapter.toJson(writer, value_.showQuotes)
    writer.endObject()
  }

  /**
   * Capacity 32 fits the result exactly: a 21-character prefix, the 10-character class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("LessonText").append(')')
  }
}
