/*
 * Converts Streak objects to and from JSON objects through Moshi, using ten keys that include
 * "_id" and "__v". The options table gives each key a fixed index. fromJson matches each incoming
 * name against that table and hands the value to a delegate adapter taken from the shared Moshi
 * instance. After the object closes, it builds a Streak only if every field was seen. toJson
 * writes the same ten keys in the same fixed order.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A `generatedJsonAdapter` for [Streak]
 */
internal class StreakJsonAdapter(moshi: Moshi) : JsonAdapter<Streak>() {
  /**
   * The key order here sets the indices 0 to 9 used by the when branches in fromJson, so inserting
   * or reordering a key shifts every case after it and the branches must change to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id",
      "memberId",
      "streakType",
      "activities",
      "startDate",
      "didComplete",
      "isActive",
      "numOfCompletedDays",
      "credits",
      "__v")

  /**
   * This one String adapter reads and writes _id, memberId and startDate; the "id" argument is
   * just the property name passed along with the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val streakTypeAdapter: JsonAdapter<StreakType> = moshi.adapter(StreakType::class.java,
      emptySet(), "streakType")

  private val listOfActivityAdapter: JsonAdapter<List<Activity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Activity::class.java), emptySet(),
          "activities")

  /**
   * Shared by both didComplete and isActive.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "didComplete")

  /**
   * Shared by both numOfCompletedDays and __v.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "numOfCompletedDays")

  private val listOfCreditAdapter: JsonAdapter<List<Credit>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Credit::class.java), emptySet(),
          "credits")

  /**
   * Each local starts as null, so after the loop a null means the key never appeared. An explicit
   * JSON null is already rejected inside the loop by unexpectedNull, which keeps the two failures
   * apart.
   */
  override fun fromJson(reader: JsonReader): Streak {
    var id: String? = null
    var memberId: String? = null
    var streakType: StreakType? = null
    var activities: List<Activity>? = null
    var startDate: String? = null
    var didComplete: Boolean? = null
    var isActive: Boolean? = null
    var numOfCompletedDays: Int? = null
    var credits: List<Credit>? = null
    var v: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other name. A repeated key
      // simply overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> memberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberId",
            "memberId", reader)
        2 -> streakType = streakTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "streakType", "streakType", reader)
        3 -> activities = listOfActivityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "activities", "activities", reader)
        4 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "startDate", reader)
        5 -> didComplete = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "didComplete", "didComplete", reader)
        6 -> isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
            "isActive", reader)
        7 -> numOfCompletedDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "numOfCompletedDays", "numOfCompletedDays", reader)
        8 -> credits = listOfCreditAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credits",
            "credits", reader)
        // The JSON key __v fills the Kotlin property v, and the error names both.
        9 -> v = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("v", "__v", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is skipped together with its whole value, nested objects included, so
          // extra fields in the payload do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required here. For example, a payload with the other nine keys but no
    // "credits" gets through the loop and then throws at this point, naming credits.
    return Streak(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        memberId = memberId ?: throw Util.missingProperty("memberId", "memberId", reader),
        streakType = streakType ?: throw Util.missingProperty("streakType", "streakType", reader),
        activities = activities ?: throw Util.missingProperty("activities", "activities", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        didComplete = didComplete ?: throw Util.missingProperty("didComplete", "didComplete",
            reader),
        isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
        numOfCompletedDays = numOfCompletedDays ?: throw Util.missingProperty("numOfCompletedDays",
            "numOfCompletedDays", reader),
        credits = credits ?: throw Util.missingProperty("credits", "credits", reader),
        v = v ?: throw Util.missingProperty("v", "__v", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Streak?) {
    if (value == null) {
      // A null value is refused rather than written as JSON null; callers who need null output
      // must use nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten keys are always written, in the same order as options.
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("memberId")
    stringAdapter.toJson(writer, value.memberId)
    writer.name("streakType")
    streakTypeAdapter.toJson(writer, value.streakType)
    writer.name("activities")
    listOfActivityAdapter.toJson(writer, value.activities)
    writer.name("startDate")
    stringAdapter.toJson(writer, value.startDate)
    writer.name("didComplete")
    booleanAdapter.toJson(writer, value.didComplete)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value.isActive)
    writer.name("numOfCompletedDays")
    intAdapter.toJson(writer, value.numOfCompletedDays)
    writer.name("credits")
    listOfCreditAdapter.toJson(writer, value.credits)
    writer.name("__v")
    intAdapter.toJson(writer, value.v)
    writer.endObject()
  }

  /**
   * The capacity of 28 is the exact length of "GeneratedJsonAdapter(Streak)".
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Streak").append(')')
  }
}
