/*
 * Converts between a JSON object and BadgeResponse.DisplayResponse with the same read, collect and
 * validate pattern: one streaming pass fills local nullables by key index, skips unknown keys, and
 * checks required values after the object closes. Only two value adapters are needed because every
 * field is a String, and the required or optional status of a field decides which adapter handles
 * its key. Two JSON keys, cta1_action and cta2_action, use underscores while the properties are
 * camel case, so the wire names and the property names differ.
 */
package com.belvarex.achievements.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BadgeResponse_DisplayResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BadgeResponse.DisplayResponse>() {
  /**
   * Position fixes the selectName index, so "cta1_action", the eighth entry, arrives as 7. Keys
   * must match exactly, underscores included.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("libraryTitle", "title",
      "description", "imageUrl", "progress", "cta1", "cta2", "cta1_action", "cta2_action",
      "badgeBackgroundGradient", "colorVariant")

  /**
   * Shared by the seven required properties, each of which rejects a null result with
   * unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "libraryTitle")

  /**
   * Handles the four optional fields: cta2, cta2_action, badgeBackgroundGradient and colorVariant.
   * For each of them, a JSON null and an absent key both end up as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "cta2")

  /**
   * Capacity 51 equals the result length: 21 for the prefix, 29 for the nested type name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(").append("BadgeResponse.DisplayResponse").append(')') }

  override fun fromJson(reader: JsonReader): BadgeResponse.DisplayResponse {
    var libraryTitle: String? = null
    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var progress: String? = null
    var cta1: String? = null
    var cta2: String? = null
    var cta1Action: String? = null
    var cta2Action: String? = null
    var badgeBackgroundGradient: String? = null
    var colorVariant: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 to 10 follow options, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> libraryTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("libraryTitle", "libraryTitle", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
        4 -> progress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress", "progress", reader)
        5 -> cta1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta1", "cta1", reader)
        6 -> cta2 = nullableStringAdapter.fromJson(reader)
        // The error names the property first and the JSON key second, which is why the two strings
        // differ here.
        7 -> cta1Action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta1Action", "cta1_action", reader)
        8 -> cta2Action = nullableStringAdapter.fromJson(reader)
        9 -> badgeBackgroundGradient = nullableStringAdapter.fromJson(reader)
        10 -> colorVariant = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before validation, so the reader is already past this object
    // when a missing value is reported.
    reader.endObject()
    // The seven required fields are checked in argument order. The first absent one, starting from
    // libraryTitle, ends parsing with missingProperty.
    return BadgeResponse.DisplayResponse(
        libraryTitle = libraryTitle ?: throw Util.missingProperty("libraryTitle", "libraryTitle",
            reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
        cta1 = cta1 ?: throw Util.missingProperty("cta1", "cta1", reader),
        cta2 = cta2,
        cta1Action = cta1Action ?: throw Util.missingProperty("cta1Action", "cta1_action", reader),
        cta2Action = cta2Action,
        badgeBackgroundGradient = badgeBackgroundGradient,
        colorVariant = colorVariant
        )
  }

  /**
   * Always emits all eleven names, using the underscore forms for the two action fields so the
   * output matches what fromJson expects.
   */
  override fun toJson(writer: JsonWriter, value_: BadgeResponse.DisplayResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("libraryTitle")
    stringAdapter.toJson(writer, value_.libraryTitle)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("progress")
    stringAdapter.toJson(writer, value_.progress)
    writer.name("cta1")
    stringAdapter.toJson(writer, value_.cta1)
    writer.name("cta2")
    nullableStringAdapter.toJson(writer, value_.cta2)
    writer.name("cta1_action")
    stringAdapter.toJson(writer, value_.cta1Action)
    writer.name("cta2_action")
    nullableStringAdapter.toJson(writer, value_.cta2Action)
    writer.name("badgeBackgroundGradient")
    nullableStringAdapter.toJson(writer, value_.badgeBackgroundGradient)
    writer.name("colorVariant")
    nullableStringAdapter.toJson(writer, value_.colorVariant)
    writer.endObject()
  }
}
