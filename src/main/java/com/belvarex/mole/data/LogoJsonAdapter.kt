/*
 * Converts Logo objects to and from JSON objects keyed name, url, darkURL, width and height.
 * fromJson reads keys in any order, skips unknown ones, rejects a JSON null for width or height,
 * and tracks the keys it has seen in a bitmask. If any key is missing, it calls Kotlin's
 * default-argument constructor, looked up by reflection once and cached, so a missing size becomes
 * 0. toJson writes all five keys in a fixed order.
 */
package com.belvarex.mole.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LogoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Logo>() {
  /**
   * selectName returns the index in this list, so the order must match the when branches and mask
   * bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "url",
      "darkURL",
      "width",
      "height")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Shared by width and height; its result is still checked for null before the mask bit is
   * cleared.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

  @Volatile
  private var constructorRef: Constructor<Logo>? = null

  override fun fromJson(reader: JsonReader): Logo {
    var name: String? = null
    var url: String? = null
    var darkUrl: String? = null
    // These start at 0 but only matter once read; a missing key leaves its mask bit set, so the
    // constructor applies the default instead.
    var width: Int? = 0
    var height: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          darkUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          width = intAdapter.fromJson(reader)
          // width is non-null in Logo, so a null result ends parsing with an exception built from
          // the field name and reader rather than storing null.
          if (width == null) {
            throw Util.unexpectedNull("width", "width", reader)
          }
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          height = intAdapter.fromJson(reader)
          if (height == null) {
            throw Util.unexpectedNull("height", "height", reader)
          }
          mask0 = mask0 and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // All five fields present: no defaults needed.
    if (mask0 == -32) {
      // Both sizes are non-null here because both keys were read and any null already threw above.
      return Logo(
          name = name,
          url = url,
          darkUrl = darkUrl,
          width = width!!,
          height = height!!
      )
    } else {
      // Example: JSON with only name and width gives mask0 = -1 & ~1 & ~8 = -10; bits 2, 4 and 16
      // stay set, so url and darkUrl default to null and height to 0.
      val localConstructor: Constructor<Logo>? = this.constructorRef
      val constructor = localConstructor ?: Logo::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // width and height are passed boxed and unboxed by reflection into the primitive int
      // parameters; mask0 chooses which parameters take defaults.
      return constructor.newInstance(
          name,
          url,
          darkUrl,
          width,
          height,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Logo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("darkURL")
    nullableStringAdapter.toJson(writer, value_.darkUrl)
    writer.name("width")
    // Logo sizes cannot be null, so both are always written as numbers, 0 where the default
    // applied.
    intAdapter.toJson(writer, value_.width)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Logo").append(')')
  }
}
