/*
 * Reads and writes MealBuilderRequest as a JSON object through Moshi, built the same way as the
 * food item adapter. It keeps one reused adapter per field type, picks each field by the index of
 * its name in fromJson, and writes keys in a fixed order in toJson. name and items are required,
 * while description and note may be absent or null.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.model.BuilderItems

class MealBuilderRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MealBuilderRequest>() {
  /**
   * The indices 0 to 3 of these names match the when branches in fromJson, so both must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "note",
      "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * This single nullable adapter serves both description and note.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val listOfBuilderItemsAdapter: JsonAdapter<List<BuilderItems>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BuilderItems::class.java),
      emptySet(), "items")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MealBuilderRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): MealBuilderRequest {
    var name: String? = null
    var description: String? = null
    var note: String? = null
    var items: List<BuilderItems>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // When description is missing, the null still in the variable is passed to the constructor
        // explicitly, which matches the data class default of null.
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> note = nullableStringAdapter.fromJson(reader)
        // A JSON null for items throws unexpectedNull here, while a missing items key throws
        // missingProperty when the object is built.
        3 -> items = listOfBuilderItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
            "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"name":"Lunch","items":[],"extra":1} skips extra and yields a request with no
    // items and a null description and note.
    return MealBuilderRequest(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        note = note,
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MealBuilderRequest?) {
    // Writing null is rejected; wrap the adapter with nullSafe for nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value.note)
    writer.name("items")
    listOfBuilderItemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
