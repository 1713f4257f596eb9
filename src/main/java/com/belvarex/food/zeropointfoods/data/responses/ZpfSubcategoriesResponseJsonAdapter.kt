/*
 * Converts ZpfSubcategoriesResponse to and from a JSON object whose only key is categories,
 * parsing each element with the adapter Moshi supplies for ZeroPointFoodSimpleCategoryResponse.
 * With no defaulted parameter, fromJson needs no bit mask or reflective constructor and calls the
 * primary constructor directly.
 */
package com.belvarex.food.zeropointfoods.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ZpfSubcategoriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZpfSubcategoriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  private val listOfZeroPointFoodSimpleCategoryResponseAdapter: JsonAdapter<List<ZeroPointFoodSimpleCategoryResponse>> =
      moshi.adapter<List<ZeroPointFoodSimpleCategoryResponse>>(Types.newParameterizedType(List::class.java,
      ZeroPointFoodSimpleCategoryResponse::class.java), emptySet(), "categories")

  /**
   * 46 is the exact length of GeneratedJsonAdapter(ZpfSubcategoriesResponse).
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ZpfSubcategoriesResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ZpfSubcategoriesResponse {
    var categories: List<ZeroPointFoodSimpleCategoryResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null throws unexpectedNull here, while an absent key leaves categories
          // null and throws missingProperty after the loop.
          categories = listOfZeroPointFoodSimpleCategoryResponseAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("categories", "categories", reader)
        }
      }
    }
    reader.endObject()
    return ZpfSubcategoriesResponse(
        categories = categories ?: throw Util.missingProperty("categories", "categories",
            reader)
    )
  }

  /**
   * A null value throws; wrap the adapter with nullSafe to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ZpfSubcategoriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfZeroPointFoodSimpleCategoryResponseAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}
