/*
 * Converts DisplayData to and from JSON objects with Moshi's streaming reader and writer. fromJson
 * stores each known key in a nullable local and builds the object only after the closing brace.
 * Key order therefore does not matter, a missing key fails at the end, and an explicit null fails
 * immediately. toJson writes all ten keys in one fixed order. Both directions share one String
 * adapter taken from the Moshi instance at construction, and fromJson relies on an options table
 * whose positions the when branches match.
 */
package com.belvarex.rewards.challenges.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DisplayDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisplayData>() {
  /**
   * selectName returns positions in this list, so any reordering or insertion must be mirrored in
   * the when branches of fromJson. The last entry is the JSON key, not the property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "shortDescription",
    "description", "imageUrl", "category", "progress", "rulesHeader", "rulesDescription",
    "headerGradientColors", "postJoinedCTAAction")
  /**
   * One String adapter serves every field because all ten properties are non-null Strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * A capacity of 33 is exactly the length of "GeneratedJsonAdapter(DisplayData)": 21 + 11 + 1
   * characters.
   */
  public override fun toString(): String =
      buildString(33) {
        append("GeneratedJsonAdapter(").append("DisplayData").append(')')
      }

  public override fun fromJson(reader: JsonReader): DisplayData {
    // Each local stays null until its key is read. A key that appears twice keeps the last value
    // read.
    var title: String? = null
    var shortDescription: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var category: String? = null
    var progress: String? = null
    var rulesHeader: String? = null
    var rulesDescription: String? = null
    var headerGradientColors: String? = null
    var postJoinedAction: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0 to 9 follow the order of the options list. Any other key gives -1.
      when (reader.selectName(options)) {
        // A JSON null for a known key throws at once through unexpectedNull. It is not treated as
        // an absent key.
        0 -> title =
            stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("title", "title", reader)
        1 -> shortDescription =
            stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("shortDescription", "shortDescription", reader)
        2 -> description =
            stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("description", "description", reader)
        3 -> imageUrl =
            stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("imageUrl", "imageUrl", reader)
        4 -> category =
            stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("category", "category", reader)
        5 -> progress =
            stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("progress", "progress", reader)
        6 -> rulesHeader =
            stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("rulesHeader", "rulesHeader", reader)
        7 -> rulesDescription =
            stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("rulesDescription", "rulesDescription", reader)
        8 -> headerGradientColors =
            stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("headerGradientColors", "headerGradientColors", reader)
        9 -> postJoinedAction =
            stringAdapter.fromJson(reader) ?: throw
                // Errors pass the property name first and the JSON key second; only this field has
                // two different names.
                Util.unexpectedNull("postJoinedAction", "postJoinedCTAAction", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so parsing
          // carries on after an unknown key.
          reader.skipValue()
        }
      }
    }
    // For an empty object {}, parsing reaches the constructor with all locals null and fails on
    // title, the first check.
    reader.endObject()
    // Missing keys are checked in argument order. An object holding only title therefore throws
    // missingProperty naming shortDescription.
    return DisplayData(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        shortDescription = shortDescription ?: throw Util.missingProperty("shortDescription",
            "shortDescription", reader), description = description ?: throw
        Util.missingProperty("description", "description", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
        rulesHeader = rulesHeader ?: throw Util.missingProperty("rulesHeader", "rulesHeader",
            reader), rulesDescription = rulesDescription ?: throw
        Util.missingProperty("rulesDescription", "rulesDescription", reader),
        headerGradientColors = headerGradientColors ?: throw
        Util.missingProperty("headerGradientColors", "headerGradientColors", reader),
        postJoinedAction = postJoinedAction ?: throw
        Util.missingProperty("postJoinedAction", "postJoinedCTAAction", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: DisplayData?) {
    // A null value is rejected rather than written as JSON null. Callers that need nulls must use
    // the nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("shortDescription")
    stringAdapter.toJson(writer, value_.shortDescription)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("progress")
    stringAdapter.toJson(writer, value_.progress)
    writer.name("rulesHeader")
    stringAdapter.toJson(writer, value_.rulesHeader)
    writer.name("rulesDescription")
    stringAdapter.toJson(writer, value_.rulesDescription)
    writer.name("headerGradientColors")
    stringAdapter.toJson(writer, value_.headerGradientColors)
    // The key is written as postJoinedCTAAction to match option 9, so fromJson can read this
    // output back.
    writer.name("postJoinedCTAAction")
    stringAdapter.toJson(writer, value_.postJoinedAction)
    writer.endObject()
  }
}
