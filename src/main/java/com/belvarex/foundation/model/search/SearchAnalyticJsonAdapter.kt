/*
 * Converts between a JSON object and a SearchAnalytic. fromJson decodes each known key with a
 * string or integer adapter and clears that key's bit in a mask. If all eleven keys appeared, it
 * calls the primary constructor. Otherwise it calls Kotlin's default-argument constructor with the
 * mask, so missing properties take their declared defaults. toJson writes all eleven keys in table
 * order, and the only mutable state is a cached reflective constructor shared across calls.
 */
package com.belvarex.foundation.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchAnalyticJsonAdapter(moshi: Moshi) : JsonAdapter<SearchAnalytic>() {

  /**
   * A name's position here is its bit in mask0: index i clears 1 shl i, so "page" at index 6
   * clears 64.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("indexName", "query",
      "parsedQuery", "totalPages", "totalResults", "resultsPerPage", "page", "processingTimeMs",
      "queryId", "searchId", "searchParamString")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "indexName")

  /**
   * javaObjectType gives the boxed Integer type, so JSON null can decode to a null Int rather than
   * needing a primitive value.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "totalPages")

  @Volatile
  private var constructorRef: Constructor<SearchAnalytic>? = null

  /**
   * Capacity 36 is exact: 21 characters of "GeneratedJsonAdapter(", 14 of "SearchAnalytic" and 1
   * of ")".
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SearchAnalytic").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchAnalytic {
    var indexName: String? = null
    var query: String? = null
    var parsedQuery: String? = null
    var totalPages: Int? = null
    var totalResults: Int? = null
    var resultsPerPage: Int? = null
    var page: Int? = null
    var processingTimeMs: Int? = null
    var queryId: String? = null
    var searchId: String? = null
    var searchParamString: String? = null
    // Starts with all 32 bits set, meaning every property is still missing. Each key read clears
    // its own bit, and a repeated key clears the same bit again while its later value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          indexName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          query = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          parsedQuery = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          totalPages = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          totalResults = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          resultsPerPage = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          page = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          processingTimeMs = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          queryId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (256.inv())
        }
        9 -> {
          searchId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (512.inv())
        }
        10 -> {
          searchParamString = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1024.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 through 10 together are worth 2047, or 0x7ff, and clearing them leaves 0xfffff800. So
    // this branch is taken only when all eleven keys were present, even if some held null.
    return if (mask0 == 0xfffff800.toInt()) {
      @Suppress("UNCHECKED_CAST")
      SearchAnalytic(
          indexName = indexName,
          query = query,
          parsedQuery = parsedQuery,
          totalPages = totalPages,
          totalResults = totalResults,
          resultsPerPage = resultsPerPage,
          page = page,
          processingTimeMs = processingTimeMs,
          queryId = queryId,
          searchId = searchId,
          searchParamString = searchParamString
      )
    } else {
      // The lookup signature lists the eleven property types, then an Int mask and the marker
      // type, which is the shape Kotlin gives a constructor that fills in default arguments.
      val localConstructor: Constructor<SearchAnalytic> = this.constructorRef ?:
          SearchAnalytic::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 tell the constructor which arguments to replace with defaults. If only
      // "query" arrived, mask0 is -1 with bit 1 cleared, 0xfffffffd, so query is kept and the
      // other ten take their defaults. The final null fills the marker slot.
      localConstructor.newInstance(
          indexName,
          query,
          parsedQuery,
          totalPages,
          totalResults,
          resultsPerPage,
          page,
          processingTimeMs,
          queryId,
          searchId,
          searchParamString,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null record instead of writing JSON null; wrap with nullSafe() to accept null.
   */
  override fun toJson(writer: JsonWriter, value: SearchAnalytic?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      // All eleven names are written every time, in the same order as the name table, and a null
      // property is handed to its adapter rather than skipped.
      writer.beginObject()
      writer.name("indexName")
      nullableStringAdapter.toJson(writer, value.indexName)
      writer.name("query")
      nullableStringAdapter.toJson(writer, value.query)
      writer.name("parsedQuery")
      nullableStringAdapter.toJson(writer, value.parsedQuery)
      writer.name("totalPages")
      nullableIntAdapter.toJson(writer, value.totalPages)
      writer.name("totalResults")
      nullableIntAdapter.toJson(writer, value.totalResults)
      writer.name("resultsPerPage")
      nullableIntAdapter.toJson(writer, value.resultsPerPage)
      writer.name("page")
      nullableIntAdapter.toJson(writer, value.page)
      writer.name("processingTimeMs")
      nullableIntAdapter.toJson(writer, value.processingTimeMs)
      writer.name("queryId")
      nullableStringAdapter.toJson(writer, value.queryId)
      writer.name("searchId")
      nullableStringAdapter.toJson(writer, value.searchId)
      writer.name("searchParamString")
      nullableStringAdapter.toJson(writer, value.searchParamString)
      writer.endObject()
  }
}
