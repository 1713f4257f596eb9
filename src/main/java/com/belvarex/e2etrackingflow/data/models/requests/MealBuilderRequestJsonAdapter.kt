/*
 * Reads and writes MealBuilderRequest as a JSON object with the keys name, description, note and
 * items. Reading collects each known key into a nullable local and records in a bit mask which
 * defaulted parameters were seen. If both were seen, the plain constructor is called. Otherwise a
 * constructor that accepts the mask is looked up by reflection once, cached in a volatile field
 * and reused. Writing emits all four keys every time, including nulls.
 */
package com.belvarex.e2etrackingflow.data.models.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.e2etrackingflow.data.models.BuilderItems
import java.lang.reflect.Constructor

internal class MealBuilderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MealBuilderRequest>() {
  /**
   * This is filled lazily on the first read that omits a defaulted field; being volatile, other
   * threads see the cached constructor once it is set.
   */
  @Volatile
  private var constructorRef: Constructor<MealBuilderRequest>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "note",
      "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The same adapter serves description and note, and unlike stringAdapter it accepts JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val listOfBuilderItemsAdapter: JsonAdapter<List<BuilderItems>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BuilderItems::class.java),
      emptySet(), "items")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MealBuilderRequest").append(')') }

  override fun fromJson(reader: JsonReader): MealBuilderRequest {
    var name: String? = null
    var description: String? = null
    var note: String? = null
    var items: List<BuilderItems>? = null
    // All bits start set, and a set bit means the parameter takes its default; bit 1 stands for
    // description and bit 2 for note.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          // Bit 1 is cleared even when the value is JSON null, so an explicit null is passed
          // through instead of the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          note = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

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
    // When both defaulted keys were seen, -1 with bits 1 and 2 cleared equals 0xfffffff9, and the
    // plain constructor applies. If only description arrived, the mask is 0xfffffffd and note
    // takes its default.
    return if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with default values were present
      MealBuilderRequest(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          description = description,
          note = note,
          items = items ?: throw Util.missingProperty("items", "items", reader)
      )
    } else {
      // We have to use the constructor and the mask technique because some parameters
      // are default-able
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MealBuilderRequest> = this.constructorRef ?:
          MealBuilderRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing mask and marker arguments are required by Kotlin's default-argument
      // constructor. The required fields name and items are still checked before the call.
      localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          description,
          note,
          items ?: throw Util.missingProperty("items", "items", reader),
          mask0,
         /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MealBuilderRequest?) {
    // A null value is rejected here just as in reading; only a wrapped adapter can write JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("items")
    listOfBuilderItemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
