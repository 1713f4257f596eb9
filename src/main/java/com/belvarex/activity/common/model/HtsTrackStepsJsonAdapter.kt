/*
 * Converts HtsTrackSteps to and from a JSON object with the keys steps, trackDate and trackTime
 * through Moshi. fromJson reads the keys in any order into nullable locals and skips unknown ones.
 * It builds the object only after the closing brace, so an explicit null or a missing key ends in
 * a Moshi exception. toJson writes all three keys in a fixed order and refuses a null value.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HtsTrackStepsJsonAdapter(moshi: Moshi) : JsonAdapter<HtsTrackSteps>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is steps, 1 is trackDate and 2
   * is trackTime.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("steps", "trackDate", "trackTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "steps")

  /**
   * The same string adapter serves both trackDate and trackTime.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "trackDate")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("HtsTrackSteps").append(')') }

  override fun fromJson(reader: JsonReader): HtsTrackSteps {
    var steps: Int? = null
    var trackDate: String? = null
    var trackTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> steps = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("steps", "steps", reader)
      1 -> trackDate = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("trackDate", "trackDate", reader)
      2 -> trackTime = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("trackTime", "trackTime", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // The missing-key checks run only after the whole object is read, so keys may come in any
    // order; {"steps":5,"trackDate":"d"} still fails, on trackTime.
    return HtsTrackSteps(
        steps = steps ?: throw Util.missingProperty("steps", "steps", reader),
        trackDate = trackDate ?: throw Util.missingProperty("trackDate", "trackDate", reader),
        trackTime = trackTime ?: throw Util.missingProperty("trackTime", "trackTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HtsTrackSteps?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("steps")
    intAdapter.toJson(writer, value_.steps)
    writer.name("trackDate")
    stringAdapter.toJson(writer, value_.trackDate)
    writer.name("trackTime")
    stringAdapter.toJson(writer, value_.trackTime)
    writer.endObject()
  }
}
