/*
 * Converts CollectionDetailsResponse to and from a JSON object with the keys "_id", "title",
 * "description" and "filter", all nullable strings. fromJson matches each name against options,
 * keeps the value and records in a bitmask which keys appeared. It then builds the object with the
 * plain constructor, or with the defaults-applying constructor if any key was absent.
 */
package com.belvarex.food.browse.discoverrecipes.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CollectionDetailsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CollectionDetailsResponse>() {
  /**
   * The index order must match the when branches in fromJson: 0 is _id and 3 is filter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "title", "description",
      "filter")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<CollectionDetailsResponse>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CollectionDetailsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CollectionDetailsResponse {
    var id: String? = null
    // Starts with every bit set. Bits 0 to 3 are cleared as _id, title, description and filter are
    // read, and an explicit JSON null still clears its bit.
    var mask0 = -1
    var title: String? = null
    var description: String? = null
    var filter: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          filter = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown names and their values are skipped, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If all four keys were seen, only the upper bits remain (0xfffffff0).
    return if (mask0 == 0xfffffff0.toInt()) {
      CollectionDetailsResponse(
          id = id,
          title = title,
          description = description,
          filter = filter
      )
    } else {
      // If only _id and title appear, mask0 is 0xfffffffc. The set bits tell Kotlin's
      // default-arguments constructor to use the defaults for description and filter, which are
      // null.
      val localConstructor = constructorRef ?:
          CollectionDetailsResponse::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
          .also { constructorRef = it }
      localConstructor.newInstance(
          id,
          title,
          description,
          filter,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CollectionDetailsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)

    writer.name("filter")
    nullableStringAdapter.toJson(writer, value_.filter)

    writer.endObject()
  }
}
