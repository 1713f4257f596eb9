/*
 * Converts SearchFoodAnalytics to and from JSON objects with the keys index, hitPosition and
 * queryID. Reading matches each key against a fixed options table and passes the value to an
 * adapter for its type. Those adapters are obtained from Moshi once, when this adapter is built.
 * Values are collected into locals, and the object is constructed only after endObject. index and
 * hitPosition must be present and non-null, while queryID may be absent or null.
 */
package com.belvarex.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SearchFoodAnalyticsJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchFoodAnalytics>() {
  /**
   * selectName returns positions in this list, so the branches 0, 1 and 2 below depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("index", "hitPosition", "queryID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "index")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "hitPosition")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "queryID")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SearchFoodAnalytics").append(')') }

  override fun fromJson(reader: JsonReader): SearchFoodAnalytics {
    reader.beginObject()
    var index: String? = null
    var hitPosition: Int? = null
    var queryID: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, which is a different error from a missing key,
          // caught after the loop.
          index = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
              reader)
        }
        1 -> {
          hitPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hitPosition",
              "hitPosition", reader)
        }
        2 -> {
          // A null value and an absent key both leave queryID null.
          queryID = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key overwrites its earlier value, so the last occurrence wins.
    return SearchFoodAnalytics(
        index = index ?: throw Util.missingProperty("index", "index", reader),
        hitPosition = hitPosition ?: throw Util.missingProperty("hitPosition", "hitPosition",
            reader),
        queryID = queryID
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchFoodAnalytics?) {
    // A null value is rejected here, not written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("index")
    stringAdapter.toJson(writer, value_.index)
    writer.name("hitPosition")
    intAdapter.toJson(writer, value_.hitPosition)
    writer.name("queryID")
    nullableStringAdapter.toJson(writer, value_.queryID)
    writer.endObject()
  }
}
