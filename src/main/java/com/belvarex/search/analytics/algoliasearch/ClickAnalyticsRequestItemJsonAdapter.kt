/*
 * Converts ClickAnalyticsRequestItem to and from JSON with Moshi, handing each value to a typed
 * adapter fetched once from the Moshi instance. fromJson collects keys in any order into nullable
 * locals and then builds the item, throwing if a required key is missing or null. toJson writes
 * all six keys in a fixed order.
 */
package com.belvarex.search.analytics.algoliasearch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ClickAnalyticsRequestItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClickAnalyticsRequestItem>() {

  /**
   * selectName returns the index of the matched name in this list, so the branch numbers in
   * fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventType",
      "eventName", "objectIDs", "queryID", "positions", "index")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "eventType")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "objectIDs")

  /**
   * Boxed Integer is used because list elements must be objects.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "positions")

  override fun toString(): String = "GeneratedJsonAdapter(ClickAnalyticsRequestItem)"

  override fun fromJson(reader: JsonReader): ClickAnalyticsRequestItem {
    // Locals start null so that, after the loop, a key that never appeared can be told apart from
    // one that was read.
    var eventType: String? = null
    var eventName: String? = null
    var objectIDs: List<String>? = null
    var queryID: String? = null
    var positions: List<Int>? = null
    var index: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here throws at once, and a repeated key just overwrites the
        // earlier value.
        0 -> eventType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("eventType", "eventType", reader)
        1 -> eventName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("eventName", "eventName", reader)
        2 -> objectIDs = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("objectIDs", "objectIDs", reader)
        3 -> queryID = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("queryID", "queryID", reader)
        // positions is the only field that accepts null, and a missing key also leaves it null.
        4 -> positions = nullableListOfIntAdapter.fromJson(reader)
        5 -> index = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("index", "index", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value of an unknown key lets extra fields pass without
          // failing the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required key absent from the object throws missingProperty here.
    return ClickAnalyticsRequestItem(
        eventType = eventType ?: throw Util.missingProperty("eventType", "eventType", reader),
        eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader),
        objectIDs = objectIDs ?: throw Util.missingProperty("objectIDs", "objectIDs", reader),
        queryID = queryID ?: throw Util.missingProperty("queryID", "queryID", reader),
        positions = positions,
        index = index ?: throw Util.missingProperty("index", "index", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClickAnalyticsRequestItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventType")
    stringAdapter.toJson(writer, value_.eventType)
    writer.name("eventName")
    stringAdapter.toJson(writer, value_.eventName)
    writer.name("objectIDs")
    listOfStringAdapter.toJson(writer, value_.objectIDs)
    writer.name("queryID")
    stringAdapter.toJson(writer, value_.queryID)
    writer.name("positions")
    // positions is written even when null, handed to its adapter as is.
    nullableListOfIntAdapter.toJson(writer, value_.positions)
    writer.name("index")
    stringAdapter.toJson(writer, value_.index)
    writer.endObject()
  }
}
