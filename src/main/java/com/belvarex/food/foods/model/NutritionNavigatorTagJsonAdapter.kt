/*
 * Converts NutritionNavigatorTag to and from a two-key JSON object in which both keys are required
 * and non-null. fromJson collects the values while scanning and skips unknown keys. It builds the
 * tag only after the whole object has been consumed, and toJson writes name then type.
 */
package com.belvarex.food.foods.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
public class NutritionNavigatorTagJsonAdapter(moshi: Moshi) : JsonAdapter<NutritionNavigatorTag>()
    {
  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("NutritionNavigatorTag").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("name", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): NutritionNavigatorTag {
    var name: String? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull at once, and a repeated key overwrites the
        // earlier value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null and throws missingProperty; for example,
    // an object holding only name fails here on type.
    return NutritionNavigatorTag(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: NutritionNavigatorTag?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
