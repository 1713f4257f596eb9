/*
 * Converts ProfileAnswerOption to and from JSON with Moshi, using one delegate adapter per field
 * type fetched once from the Moshi instance at construction. Reading collects each field into a
 * nullable local and builds the option only after the object closes, so the order of fields in the
 * JSON does not matter. Writing emits all four names in a fixed order.
 */
package com.belvarex.onboarding.compose.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProfileAnswerOptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProfileAnswerOption>() {
  /**
   * The position of each name here is the index that selectName returns below, so text is 0 and
   * nextQuestionId is 3; reordering this list requires renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text",
      "value",
      "additionalText",
      "nextQuestionId")

  /**
   * One shared adapter reads and writes both the text and value fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "additionalText")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextQuestionId")

  override fun toString(): String {
    val stringBuilder = StringBuilder(41)
    stringBuilder.append("GeneratedJsonAdapter(").append("ProfileAnswerOption").append(')')
    return stringBuilder.toString()
  }

  /**
   * A required field given as JSON null throws unexpectedNull at once, while one that never
   * appears throws missingProperty after the object ends. If a key repeats, its later value
   * overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): ProfileAnswerOption {
    var text: String? = null
    var value: String? = null
    var additionalText: Map<String, String>? = null
    var nextQuestionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
            "text", reader)
        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)
        2 -> additionalText = mapOfStringStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("additionalText", "additionalText", reader)
        // nextQuestionId may be null, and an absent key or a null value both leave it null.
        3 -> nextQuestionId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProfileAnswerOption(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader),
        additionalText = additionalText ?: throw Util.missingProperty("additionalText",
            "additionalText", reader),
        nextQuestionId = nextQuestionId
    )
  }

  /**
   * A null input throws here instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ProfileAnswerOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("additionalText")
    mapOfStringStringAdapter.toJson(writer, value_.additionalText)
    writer.name("nextQuestionId")
    nullableStringAdapter.toJson(writer, value_.nextQuestionId)
    writer.endObject()
  }
}
