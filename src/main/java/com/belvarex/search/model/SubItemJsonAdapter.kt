/*
 * Reads and writes SubItem as a JSON object with a single nullable servingSize field. fromJson
 * records in mask0 whether the key appeared. It then calls the public constructor if the key was
 * read, or the reflective defaults constructor cached in constructorRef if it was not. toJson
 * always writes servingSize, as null when unset.
 */
package com.belvarex.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SubItemJsonAdapter(moshi: Moshi) : JsonAdapter<SubItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("servingSize")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "servingSize")

  @Volatile
  private var constructorRef: Constructor<SubItem>? = null

  override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("SubItem").append(')')
      }

  override fun fromJson(reader: JsonReader): SubItem {
    reader.beginObject()
    var servingSize: Int? = null
    // A set bit 0 means servingSize was not seen; mask0 becomes -2 once the key is read, even when
    // its value is an explicit null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          servingSize = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
      }
    }
    reader.endObject()
    // The property was read, so no default is needed
    if (mask0 == 0xfffffffe.toInt()) {
      return SubItem(servingSize)
    }
    // Otherwise use the synthetic defaults constructor with the mask of missing properties
    val localConstructor: Constructor<SubItem> = this.constructorRef
        ?: SubItem::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Reached for an object lacking servingSize, such as {}, where mask0 is still -1; the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(servingSize,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: SubItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("servingSize")
    nullableIntAdapter.toJson(writer, value_.servingSize)
    writer.endObject()
  }
}
