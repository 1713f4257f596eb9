/*
 * Converts Restaurant to and from a JSON object with Moshi, using the keys "brandId", "name" and
 * "guide". brandId and name must be present and non-null, while guide may be null or missing. A
 * missing guide sends construction through a reflective defaults constructor, which is cached in
 * constructorRef.
 */
package com.belvarex.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RestaurantJsonAdapter(moshi: Moshi) : JsonAdapter<Restaurant>() {
  @Volatile
  private var constructorRef: Constructor<Restaurant>? = null
  private val options: JsonReader.Options = JsonReader.Options.of("brandId", "name", "guide")
  /**
   * A non-null adapter used for the two required strings, so a JSON null for either one is
   * rejected in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brandId")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "guide")

  override fun toString(): String = "GeneratedJsonAdapter(${"Restaurant"})"

  override fun fromJson(reader: JsonReader): Restaurant {
    var brandId: String? = null
    var name: String? = null
    var guide: String? = null
    // A cleared bit marks that "guide" was present in the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required key fails at once, before the rest of the object is
        // read.
        0 -> brandId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("brandId", "brandId", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> {
          guide = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0x4 is ever cleared, so -5 means guide was seen. brandId and name are still checked
    // for absence here.
    if (mask0 == -5) {
      return Restaurant(
          brandId = brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          guide = guide
      )
    }
    // Use the synthetic defaults constructor so a missing "guide" keeps its default value
    val localConstructor: Constructor<Restaurant> = this.constructorRef
        ?: Restaurant::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // When guide is missing, mask0 stays -1, and its set 0x4 bit makes the constructor use guide's
    // default.
    return localConstructor.newInstance(
        brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        guide,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Restaurant?) {
    // Writing requires a non-null Restaurant; nullSafe is the way to allow null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("brandId")
    // brandId and name use the non-null adapter, while guide goes through the nullable one so a
    // null guide is accepted.
    stringAdapter.toJson(writer, value_.brandId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("guide")
    nullableStringAdapter.toJson(writer, value_.guide)
    writer.endObject()
  }
}
