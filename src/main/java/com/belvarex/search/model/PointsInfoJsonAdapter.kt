/*
 * Converts PointsInfo to and from a JSON object with Moshi, mapping the property id to the "_id"
 * key. fromJson accepts the keys in any order and records which ones it saw in a bit mask. It then
 * calls either the normal constructor or a reflective defaults constructor, which is cached in
 * constructorRef. toJson emits all five names in a fixed order and passes null values to the
 * nullable adapters.
 */
package com.belvarex.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PointsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PointsInfo>() {
  @Volatile
  private var constructorRef: Constructor<PointsInfo>? = null
  /**
   * The option indexes 0 to 4 must line up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "subItems",
      "vegetableServings", "glpServings", "proteinGrams")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")
  private val nullableSubItemAdapter: JsonAdapter<SubItem?> = moshi.adapter(SubItem::class.java,
      emptySet(), "subItems")
  /**
   * Shared by all three Float properties.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "vegetableServings")

  override fun toString(): String = "GeneratedJsonAdapter(${"PointsInfo"})"

  override fun fromJson(reader: JsonReader): PointsInfo {
    var id: String? = null
    var subItems: SubItem? = null
    var vegetableServings: Float? = null
    var glpServings: Float? = null
    var proteinGrams: Float? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          subItems = nullableSubItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          vegetableServings = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          glpServings = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          proteinGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key's value is consumed, nested or not, so the reader stays positioned at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0x1 through 0x10 from -1 leaves -32, so this holds only when all five keys
    // appeared. If only "_id" and "proteinGrams" appeared, mask0 is -1 & ~0x1 & ~0x10 = -18, and
    // the defaults path runs instead.
    if (mask0 == -32) {
      // All properties were present, call the constructor directly
      return PointsInfo(
          id = id,
          subItems = subItems,
          vegetableServings = vegetableServings,
          glpServings = glpServings,
          proteinGrams = proteinGrams
      )
    }
    // Use the synthetic defaults constructor so missing properties keep their default values
    val localConstructor: Constructor<PointsInfo> = this.constructorRef
        ?: PointsInfo::class.java.getDeclaredConstructor(String::class.java, SubItem::class.java,
            Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells that constructor which arguments to replace with defaults, and the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(id, subItems, vegetableServings, glpServings, proteinGrams,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: PointsInfo?) {
    // A null PointsInfo cannot be written directly; wrapping the adapter in nullSafe is what
    // allows null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("subItems")
    nullableSubItemAdapter.toJson(writer, value_.subItems)
    writer.name("vegetableServings")
    nullableFloatAdapter.toJson(writer, value_.vegetableServings)
    writer.name("glpServings")
    nullableFloatAdapter.toJson(writer, value_.glpServings)
    writer.name("proteinGrams")
    nullableFloatAdapter.toJson(writer, value_.proteinGrams)
    writer.endObject()
  }
}
