/*
 * Converts a HealthConnectWorkout to and from a JSON object with Moshi. fromJson accepts keys in
 * any order by matching each name against the options table. It keeps each value in a local
 * nullable variable and builds the workout only after the closing brace, so a missing required
 * string is reported at that point. toJson writes all nine keys in a fixed order. The delegate
 * adapters come from the Moshi instance at construction: six fields share the String adapter, and
 * minutes and steps share the Long adapter.
 */
package com.belvarex.health.connect.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HealthConnectWorkoutJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HealthConnectWorkout>() {
  /**
   * selectName returns a key's index in this list, so the order must match the when branches in
   * fromJson; for example, "minutes" is index 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source", "eventUUID", "name",
      "exerciseType", "startDate", "endDate", "minutes", "calories", "steps")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  /**
   * javaObjectType gives the boxed Long class, so the delegate can return null for a JSON null
   * instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "minutes")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "calories")

  /**
   * The argument only presizes the builder; the text is always the same.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("HealthConnectWorkout").append(')') }

  public override fun fromJson(reader: JsonReader): HealthConnectWorkout {
    var source: String? = null
    var eventUUID: String? = null
    var name: String? = null
    var exerciseType: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var minutes: Long? = null
    var calories: Double? = null
    var steps: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one. An unknown key returns -1,
      // and both its name and its value are skipped so the reader lands on the next key.
      when (reader.selectName(options)) {
        // A required string given as explicit null fails at once here, while an absent key fails
        // later through missingProperty.
        0 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
            reader)
        1 -> eventUUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventUUID",
            "eventUUID", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> exerciseType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exerciseType",
            "exerciseType", reader)
        4 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "startDate", reader)
        5 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
            "endDate", reader)
        // For numeric fields, null and absence both leave the variable null.
        6 -> minutes = nullableLongAdapter.fromJson(reader)
        7 -> calories = nullableDoubleAdapter.fromJson(reader)
        8 -> steps = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the required fields are checked, so the reader is left
    // past the object even when a missing property then throws.
    reader.endObject()
    return HealthConnectWorkout(
        source = source ?: throw Util.missingProperty("source", "source", reader),
        eventUUID = eventUUID ?: throw Util.missingProperty("eventUUID", "eventUUID", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        exerciseType = exerciseType ?: throw Util.missingProperty("exerciseType", "exerciseType",
            reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        minutes = minutes,
        calories = calories,
        steps = steps
    )
  }

  /**
   * Null is rejected here; callers that need null support use the nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: HealthConnectWorkout?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("eventUUID")
    stringAdapter.toJson(writer, value_.eventUUID)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("exerciseType")
    stringAdapter.toJson(writer, value_.exerciseType)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("minutes")
    // Under Moshi's JsonWriter, a null here is written only if the writer serializes nulls;
    // otherwise the "minutes" name is dropped.
    nullableLongAdapter.toJson(writer, value_.minutes)
    writer.name("calories")
    nullableDoubleAdapter.toJson(writer, value_.calories)
    writer.name("steps")
    nullableLongAdapter.toJson(writer, value_.steps)
    writer.endObject()
  }
}
