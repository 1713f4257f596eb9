/*
 * Converts Data to and from JSON objects with Moshi. Reading walks the object's names, matches
 * each against a fixed option table and hands the value to a nullable delegate for its type.
 * Writing emits all five names in a fixed order through the same delegates. The delegates are
 * resolved once from the Moshi instance at construction and shared by both directions.
 */
package com.belvarex.growth.monthlypass.setup.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Data>() {
  /**
   * Order matters: selectName returns the position in this list, so the indices 0 to 4 in fromJson
   * must match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "isValid",
      "isAvailable", "alternatives", "isUpdated")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "username")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isValid")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "alternatives")

  /**
   * The capacity 26 is exactly the length of GeneratedJsonAdapter(Data).
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Data").append(')') }

  public override fun fromJson(reader: JsonReader): Data {
    // Keys absent from the input leave these at null, and a repeated key keeps its last value.
    var username: String? = null
    var isValid: Boolean? = null
    var isAvailable: Boolean? = null
    var alternatives: List<String>? = null
    var isUpdated: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> username = nullableStringAdapter.fromJson(reader)
        1 -> isValid = nullableBooleanAdapter.fromJson(reader)
        2 -> isAvailable = nullableBooleanAdapter.fromJson(reader)
        3 -> alternatives = nullableListOfStringAdapter.fromJson(reader)
        4 -> isUpdated = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has consumed the name; skipValue drops its whole value, including any nested
          // object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Data(
        username = username,
        isValid = isValid,
        isAvailable = isAvailable,
        alternatives = alternatives,
        isUpdated = isUpdated
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("isValid")
    nullableBooleanAdapter.toJson(writer, value_.isValid)
    writer.name("isAvailable")
    nullableBooleanAdapter.toJson(writer, value_.isAvailable)
    writer.name("alternatives")
    nullableListOfStringAdapter.toJson(writer, value_.alternatives)
    writer.name("isUpdated")
    nullableBooleanAdapter.toJson(writer, value_.isUpdated)
    writer.endObject()
  }
}
