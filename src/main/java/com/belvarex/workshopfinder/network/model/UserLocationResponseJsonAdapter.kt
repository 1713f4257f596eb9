/*
 * Converts UserLocationResponse to and from a JSON object with six string keys, none required.
 * Because every field is nullable, reading never throws for missing data: fields start null and
 * are overwritten only by keys that are present, while unknown keys are skipped. Writing needs a
 * non-null response and emits the six keys in fixed order.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserLocationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserLocationResponse>() {
  /**
   * Indices 0 to 5 follow this key order and must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientIP", "country", "lat",
      "lon", "timeOffset", "zip")

  /**
   * One nullable adapter serves all six fields, since each is an optional string.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clientIP")

  override fun toString(): String {
    val stringBuilder = StringBuilder(42)
    stringBuilder.append("GeneratedJsonAdapter(").append("UserLocationResponse").append(')')
    return stringBuilder.toString()
  }

  override fun fromJson(reader: JsonReader): UserLocationResponse {
    reader.beginObject()
    var clientIP: String? = null
    var country: String? = null
    var lat: String? = null
    var lon: String? = null
    var timeOffset: String? = null
    var zip: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // No null check here: a JSON null and an absent key both leave the field null.
          clientIP = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          country = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // A JSON number such as 52.52 is returned by the string adapter as the text "52.52", so
          // coordinates stay text.
          lat = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          lon = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          timeOffset = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          zip = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserLocationResponse(
        clientIP = clientIP,
        country = country,
        lat = lat,
        lon = lon,
        timeOffset = timeOffset,
        zip = zip
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserLocationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientIP")
    // Null fields go to the writer as JSON null, so whether their keys appear depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.clientIP)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("lat")
    nullableStringAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    nullableStringAdapter.toJson(writer, value_.lon)
    writer.name("timeOffset")
    nullableStringAdapter.toJson(writer, value_.timeOffset)
    writer.name("zip")
    nullableStringAdapter.toJson(writer, value_.zip)
    writer.endObject()
  }
}
