/*
 * Converts JSON to and from InPersonSearchResponse using Moshi. fromJson reads the object's names
 * in any order into nullable locals. It hands the location list and the nested search location to
 * adapters obtained from the Moshi instance, so their own parsing rules apply inside. The object
 * is built only after endObject, when each of the five fields must have been seen with a non-null
 * value. toJson writes the same five names in a fixed order.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InPersonSearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InPersonSearchResponse>() {
  /**
   * This order fixes the selectName indices 0 to 4 used below, and reordering either side would
   * send values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locations", "nbPages", "page",
      "searchLocation", "totalRecordsFound")

  /**
   * Types.newParameterizedType builds the List<Location> type, so Moshi finds an adapter that also
   * parses each element as a Location.
   */
  private val listOfLocationAdapter: JsonAdapter<List<Location>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Location::class.java), emptySet(),
      "locations")

  /**
   * One long adapter serves nbPages, page and totalRecordsFound.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "nbPages")

  private val searchLocationAdapter: JsonAdapter<SearchLocation> =
      moshi.adapter(SearchLocation::class.java, emptySet(), "searchLocation")

  /**
   * Capacity 44 matches the text length: 21 for the prefix, 22 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("InPersonSearchResponse").append(')') }

  override fun fromJson(reader: JsonReader): InPersonSearchResponse {
    reader.beginObject()
    var locations: List<Location>? = null
    var nbPages: Long? = null
    var page: Long? = null
    var searchLocation: SearchLocation? = null
    var totalRecordsFound: Long? = null
    while (reader.hasNext()) {
      // A repeated known name keeps its last value, and a JSON null for any of the five fields
      // throws through unexpectedNull.
      when (reader.selectName(options)) {
        0 -> {
          locations = listOfLocationAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("locations", "locations", reader)
        }
        1 -> {
          nbPages = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("nbPages", "nbPages", reader)
        }
        2 -> {
          page = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("page", "page", reader)
        }
        3 -> {
          searchLocation = searchLocationAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("searchLocation", "searchLocation", reader)
        }
        4 -> {
          totalRecordsFound = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("totalRecordsFound", "totalRecordsFound", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent fields throw missingProperty in this order, so an empty object reports locations
    // first.
    return InPersonSearchResponse(
        locations = locations ?: throw Util.missingProperty("locations", "locations", reader),
        nbPages = nbPages ?: throw Util.missingProperty("nbPages", "nbPages", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader),
        searchLocation = searchLocation ?: throw Util.missingProperty("searchLocation",
            "searchLocation", reader),
        totalRecordsFound = totalRecordsFound ?: throw Util.missingProperty("totalRecordsFound",
            "totalRecordsFound", reader)
    )
  }

  /**
   * A null value throws before anything is written, so the writer is left untouched.
   */
  override fun toJson(writer: JsonWriter, value_: InPersonSearchResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locations")
    listOfLocationAdapter.toJson(writer, value_.locations)
    writer.name("nbPages")
    longAdapter.toJson(writer, value_.nbPages)
    writer.name("page")
    longAdapter.toJson(writer, value_.page)
    writer.name("searchLocation")
    searchLocationAdapter.toJson(writer, value_.searchLocation)
    writer.name("totalRecordsFound")
    longAdapter.toJson(writer, value_.totalRecordsFound)
    writer.endObject()
  }
}
