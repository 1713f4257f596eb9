/*
 * Converts Featured to and from JSON with Moshi, delegating each value to a child adapter obtained
 * once from the Moshi instance. fromJson collects values into locals and records in mask0 which
 * optional keys were seen. It then checks the required ones and builds the object, either through
 * the primary constructor or through Kotlin's synthetic defaults constructor, which it caches in
 * constructorRef. toJson writes all eight properties in a fixed order.
 */
package com.belvarex.food.reciperecommendations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * GENERATED FILE. SHOULD NOT BE MODIFIED.
 */
class FeaturedJsonAdapter(moshi: Moshi) : JsonAdapter<Featured>() {
  /**
   * The position of each name here is the selectName result handled by the when branches in
   * fromJson, so reordering or adding keys means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "title", "description",
      "filter", "filterHits", "image", "lastModifiedDate", "hits")

  /**
   * Shared by id and title, which pair it with explicit null checks because both are non-null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * javaObjectType requests boxed Integer so that a JSON null reads as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "filterHits")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "lastModifiedDate")

  private val listOfHitsAdapter: JsonAdapter<List<Hits>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Hits::class.java), emptySet(), "hits")

  /**
   * Holds the defaults constructor after its first reflective lookup; concurrent first calls may
   * each do the lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Featured>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Featured").append(')') }

  override fun fromJson(reader: JsonReader): Featured {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var filter: String? = null
    var filterHits: Int? = null
    var image: String? = null
    var lastModifiedDate: Date? = null
    var hits: List<Hits>? = null
    // All bits start set; bits 2 to 6 stand for description, filter, filterHits, image and
    // lastModifiedDate and are cleared when that key appears, even with a JSON null value.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            val _id = stringAdapter.fromJson(reader)
             // A JSON null for a required property fails here at once, while an absent key is only
             // detected after endObject.
             if (_id == null) {
                 throw Util.unexpectedNull("id", "_id", reader)
             }
            id = _id
        }
        1 -> {
            val _title = stringAdapter.fromJson(reader)
             if (_title == null) {
                 throw Util.unexpectedNull("title", "title", reader)
             }
            title = _title
        }
        2 -> {
            description = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
            filter = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
            filterHits = nullableIntAdapter.fromJson(reader)

            mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
            image = nullableStringAdapter.fromJson(reader)

            mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
            lastModifiedDate = nullableDateAdapter.fromJson(reader)

            mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
            // hits follows the same rule as id and title: null is rejected now, absence later.
            val _hits = listOfHitsAdapter.fromJson(reader)
             if (_hits == null) {
                 throw Util.unexpectedNull("hits", "hits", reader)
             }
            hits = _hits
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality means all five optional bits were cleared; for example, a payload without
    // description leaves bit 2 set, giving 0xFFFFFF87, so the reflective path is taken.
    if (mask0 == 0xFFFFFF83.toInt()) {
      // Every optional parameter was present; call the primary constructor directly.
      return Featured(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description,
        filter = filter,
        filterHits = filterHits,
        image = image,
        lastModifiedDate = lastModifiedDate,
        hits = hits ?: throw Util.missingProperty("hits", "hits", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Featured> = this.constructorRef ?: Featured::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, Date::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The two trailing arguments are the bitmask, whose set bits make the constructor use each
      // property's declared default, and the marker slot, passed as null.
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "_id", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        description,
        filter,
        filterHits,
        image,
        lastModifiedDate,
        hits ?: throw Util.missingProperty("hits", "hits", reader),
        mask0,
        null
      )
    }
  }

  /**
   * Writes every property under the same keys fromJson reads, routing possibly null values through
   * the nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value_: Featured?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("filter")
    nullableStringAdapter.toJson(writer, value_.filter)
    writer.name("filterHits")
    nullableIntAdapter.toJson(writer, value_.filterHits)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("lastModifiedDate")
    nullableDateAdapter.toJson(writer, value_.lastModifiedDate)
    writer.name("hits")
    listOfHitsAdapter.toJson(writer, value_.hits)
    writer.endObject()
  }
}
