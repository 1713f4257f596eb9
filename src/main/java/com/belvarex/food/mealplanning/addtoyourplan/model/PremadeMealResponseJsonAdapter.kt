/*
 * Reads and writes PremadeMealResponse as a JSON object with one "hits" key, passing the list
 * itself to a Moshi adapter for List<PremadeMeal>. fromJson records in a bitmask which properties
 * it has seen, so a missing "hits" key falls back to the Kotlin default instead of failing. When
 * the key is present, the primary constructor is called directly. Otherwise the default-arguments
 * constructor is looked up by reflection once, cached, and given the mask.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PremadeMealResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PremadeMealResponse>() {
  /**
   * Cached reflective constructor. If two first calls run at the same time, each may look it up,
   * which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<PremadeMealResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("hits")
  private val listOfPremadeMealAdapter: JsonAdapter<List<PremadeMeal>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, PremadeMeal::class.java), emptySet(), "hits")

  override fun toString(): String = "GeneratedJsonAdapter(" + "PremadeMealResponse" + ")"

  override fun fromJson(reader: JsonReader): PremadeMealResponse {
    reader.beginObject()
    var hits: List<PremadeMeal>? = null
    // Bit 0 stays set while "hits" is unread. For example, parsing {} leaves -1, so the
    // constructor applies the default empty list.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
            // Keys other than "hits" are skipped along with their values.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            hits = listOfPremadeMealAdapter.fromJson(reader)
            // An explicit JSON null for "hits" throws instead of using the default.
            hits ?: throw Util.unexpectedNull("hits", "hits", reader)
            mask0 = mask0 and 1.inv()
          }
      }
    }
    reader.endObject()
    // every defaulted property was present in the json, so the primary constructor can be used
    return if (mask0 == 1.inv()) {
      PremadeMealResponse(
          hits = hits!!
      )
    } else {
      val localConstructor: Constructor<PremadeMealResponse> = this.constructorRef ?:
          PremadeMealResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          hits,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PremadeMealResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hits")
    listOfPremadeMealAdapter.toJson(writer, value_.hits)
    writer.endObject()
  }
}
