/*
 * Converts ZeroPointFoodSimpleCategoryResponse to and from JSON with four keys. name and filter
 * are required and are tracked by null checks; images and estimatedCount have defaults and are
 * tracked by mask bits 2 and 3. fromJson uses the primary constructor when both optional keys
 * appeared and the reflective defaults constructor otherwise. toJson writes all four keys.
 */
package com.belvarex.food.zeropointfoods.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZeroPointFoodSimpleCategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZeroPointFoodSimpleCategoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "filter",
      "images",
      "estimatedCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * The element type is non-null, so an explicit JSON null for images throws rather than falling
   * back to the empty default.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "images")

  @Volatile
  private var constructorRef: Constructor<ZeroPointFoodSimpleCategoryResponse>? = null

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ZeroPointFoodSimpleCategoryResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ZeroPointFoodSimpleCategoryResponse {
    var name: String? = null
    var filter: String? = null
    var images: List<String>? = null
    var estimatedCount: String? = null
    // Bits 0 and 1 are never cleared because name and filter have no defaults; only bits 2 and 3
    // change.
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
          // name has no mask bit: its presence is checked after the loop by testing for null, and
          // an explicit null throws here.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          filter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filter", "filter",
              reader)
        }
        2 -> {
          images = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
              "images", reader)
          mask0 = mask0 and (0x00000004.inv())
        }
        3 -> {
          estimatedCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estimatedCount", "estimatedCount",
            reader)
          mask0 = mask0 and (0x00000008.inv())
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both optional keys arrived; with only
    // name, filter and images, mask0 is 0xfffffffb and estimatedCount takes its empty default
    // through the reflective path.
    return if (mask0 == 0xfffffff3.toInt()) {
      ZeroPointFoodSimpleCategoryResponse(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          filter = filter ?: throw Util.missingProperty("filter", "filter", reader),
          images = images!!,
          estimatedCount = estimatedCount!!
      )
    } else {
      val localConstructorRef = this.constructorRef ?: ZeroPointFoodSimpleCategoryResponse::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          List::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructorRef.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          filter ?: throw Util.missingProperty("filter", "filter", reader),
          images,
          estimatedCount,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ZeroPointFoodSimpleCategoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("filter")
    stringAdapter.toJson(writer, value_.filter)
    writer.name("images")
    listOfStringAdapter.toJson(writer, value_.images)
    writer.name("estimatedCount")
    stringAdapter.toJson(writer, value_.estimatedCount)
    writer.endObject()
  }
}
