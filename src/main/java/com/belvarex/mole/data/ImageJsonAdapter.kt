/*
 * Converts Image objects to and from JSON objects keyed height, width, url, darkURL and altText,
 * passing each value to Moshi's Int and String adapters. fromJson records which keys appeared in a
 * bitmask. When any key is absent, it builds the Image through Kotlin's default-argument
 * constructor, which it finds by reflection once and then caches. toJson writes all five keys in a
 * fixed order.
 */
package com.belvarex.mole.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Image>() {
  /**
   * selectName returns the index of a matched name in this list, so this order must match the when
   * branches and their mask bits in fromJson; darkURL is the JSON spelling of darkUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height",
      "width",
      "url",
      "darkURL",
      "altText")

  /**
   * The boxed Int type lets a JSON null decode to null; this one adapter serves both height and
   * width.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "height")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * Filled on the first object that lacks a key; concurrent first calls may each look up the
   * constructor and store it.
   */
  @Volatile
  private var constructorRef: Constructor<Image>? = null

  override fun fromJson(reader: JsonReader): Image {
    var height: Int? = null
    var width: Int? = null
    var url: String? = null
    var darkUrl: String? = null
    var altText: String? = null
    // Starts with every bit set; each key read clears its bit (height 1, width 2, url 4, darkURL
    // 8, altText 16), so a bit still set marks a parameter that takes its default.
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
          // An explicit JSON null still clears the bit, so null is passed directly rather than
          // through the default, which is also null here.
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          darkUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          altText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // All five fields present: no defaults needed.
    if (mask0 == -32) {
      return Image(
          height = height,
          width = width,
          url = url,
          darkUrl = darkUrl,
          altText = altText
      )
    } else {
      // Example: only height and url read gives mask0 = -1 & ~1 & ~4 = -6, so width, darkUrl and
      // altText take their defaults.
      val localConstructor: Constructor<Image>? = this.constructorRef
      val constructor = localConstructor ?: Image::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask and null marker fill the two extra parameters of Kotlin's
      // default-argument constructor, whose set mask bits select default values.
      return constructor.newInstance(
          height,
          width,
          url,
          darkUrl,
          altText,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Image?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("darkURL")
    nullableStringAdapter.toJson(writer, value_.darkUrl)
    writer.name("altText")
    nullableStringAdapter.toJson(writer, value_.altText)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Image").append(')')
  }
}
