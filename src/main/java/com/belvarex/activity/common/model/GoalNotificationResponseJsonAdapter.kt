/*
 * Converts GoalNotificationResponse to and from a JSON object with Moshi. The JSON key "_id" maps
 * to the id property, and the other five keys map to properties of the same name. fromJson
 * collects each field into a nullable local while scanning the object, then builds the response
 * only after endObject, so the key order in the input does not matter. toJson writes all six keys
 * in a fixed order, using the same float and string adapters.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoalNotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GoalNotificationResponse>() {
  /**
   * selectName returns the index of the matched name in this list, so the order must match
   * branches 0 to 5 in fromJson; "_id" sits at index 1 and feeds id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__v", "_id", "memberId", "key",
      "date", "created")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "__v")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The capacity 46 is the exact length of "GeneratedJsonAdapter(GoalNotificationResponse)": 21 +
   * 24 + 1 characters.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GoalNotificationResponse").append(')') }

  override fun fromJson(reader: JsonReader): GoalNotificationResponse {
    var __v: Float? = null
    var id: String? = null
    var memberId: String? = null
    var key: String? = null
    var date: String? = null
    var created: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a present key fails here at once, while an absent key is only caught
        // after the loop; a repeated key overwrites the earlier value.
        0 -> __v = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("__v", "__v", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        2 -> memberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberId",
            "memberId", reader)
        3 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        4 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        5 -> created = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
          "created", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in the order written, so if both __v and date are absent, the error
    // names __v.
    return GoalNotificationResponse(
        __v = __v ?: throw Util.missingProperty("__v", "__v", reader),
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        memberId = memberId ?: throw Util.missingProperty("memberId", "memberId", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        created = created ?: throw Util.missingProperty("created", "created", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GoalNotificationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__v")
    floatAdapter.toJson(writer, value_.__v)
    writer.name("_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("memberId")
    stringAdapter.toJson(writer, value_.memberId)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("created")
    stringAdapter.toJson(writer, value_.created)
    writer.endObject()
  }
}
