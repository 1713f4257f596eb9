/*
 * Converts ZpfVariantModifier to and from JSON through Moshi. fromJson walks the object once,
 * matches each key to an index in options, passes values to String, nullable List<String> and Int
 * adapters, and drops unknown keys. No property has a Kotlin default, so the primary constructor
 * is called directly with no mask or reflection. toJson writes the same four keys in the same
 * order.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ZpfVariantModifierJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZpfVariantModifier>() {
  /**
   * The order here fixes the indices 0 to 3 that the when branches in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("qTag", "increment",
      "decrement", "byValue")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  /**
   * One nullable adapter serves both increment and decrement. A JSON null and a missing key both
   * leave the property null.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "increment")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "byValue")

  /**
   * The capacity 40 equals the result's length: 21 characters of prefix, 18 of class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ZpfVariantModifier").append(')')
  }

  override fun fromJson(reader: JsonReader): ZpfVariantModifier {
      reader.beginObject()
      var tag: String? = null
      var increment: List<String>? = null
      var decrement: List<String>? = null
      var byValue: Int? = null
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // A null tag fails here at once; a missing tag fails only after the object ends.
                  tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "qTag", reader)
              }
              1 -> increment = nullableListOfStringAdapter.fromJson(reader)
              2 -> decrement = nullableListOfStringAdapter.fromJson(reader)
              3 -> {
                  byValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("byValue", "byValue", reader)
              }
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // tag and byValue are required. For example, {"qTag":"a","byValue":2} yields a modifier
      // whose increment and decrement are both null.
      return ZpfVariantModifier(
          tag = tag ?: throw Util.missingProperty("tag", "qTag", reader),
          increment = increment,
          decrement = decrement,
          byValue = byValue ?: throw Util.missingProperty("byValue", "byValue", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: ZpfVariantModifier?) {
      // Null values are refused; wrap the adapter with nullSafe() to write them.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("qTag")
      stringAdapter.toJson(writer, value_.tag)
      writer.name("increment")
      nullableListOfStringAdapter.toJson(writer, value_.increment)
      writer.name("decrement")
      nullableListOfStringAdapter.toJson(writer, value_.decrement)
      writer.name("byValue")
      intAdapter.toJson(writer, value_.byValue)
      writer.endObject()
  }
}
