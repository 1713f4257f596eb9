/*
 * Reads and writes SearchUserData as a JSON object with two optional boolean fields. fromJson
 * walks the object and clears one bit of mask0 for each field it sees. It then builds the value
 * directly if both fields were read, or through the defaults constructor if either was absent.
 * That reflective constructor is looked up once and kept in constructorRef. toJson always writes
 * both names, emitting null for unset flags.
 */
package com.belvarex.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SearchUserDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchUserData>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("showDiscoverRecipes", "showDiscoverZeroPointFoods")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "showDiscoverRecipes")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; if two threads race,
   * the lookup only happens twice.
   */
  @Volatile
  private var constructorRef: Constructor<SearchUserData>? = null

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SearchUserData").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchUserData {
    reader.beginObject()
    var showDiscoverRecipes: Boolean? = null
    var showDiscoverZeroPointFoods: Boolean? = null
    // Every bit starts set, and a set bit means that property was never seen, so its default must
    // apply.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, so extra fields in the payload do not cause a failure.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          showDiscoverRecipes = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          showDiscoverZeroPointFoods = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // Both properties were read, so no defaults are needed
    if (mask0 == 0xfffffffc.toInt()) {
      return SearchUserData(showDiscoverRecipes, showDiscoverZeroPointFoods)
    }
    // Otherwise use the synthetic defaults constructor with the mask of missing properties
    val localConstructor: Constructor<SearchUserData> = this.constructorRef
        ?: SearchUserData::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: with only showDiscoverRecipes present, mask0 is -2 with bit 1 still set, so the
    // constructor applies the default null for showDiscoverZeroPointFoods.
    return localConstructor.newInstance(showDiscoverRecipes,
        showDiscoverZeroPointFoods, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: SearchUserData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("showDiscoverRecipes")
    nullableBooleanAdapter.toJson(writer, value_.showDiscoverRecipes)
    writer.name("showDiscoverZeroPointFoods")
    nullableBooleanAdapter.toJson(writer, value_.showDiscoverZeroPointFoods)
    writer.endObject()
  }
}
