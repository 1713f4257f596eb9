/*
 * Reads and writes SearchAnalytic as a JSON object with Moshi. It reuses one string adapter and
 * one nullable-integer adapter for its ten fields. fromJson collects every recognised key into a
 * local variable and records which keys it saw in a bit mask. When all ten keys are present, it
 * calls the normal constructor. Otherwise it passes the mask to the Kotlin synthetic defaults
 * constructor, which it finds by reflection and caches in constructorRef. toJson always writes all
 * ten names in a fixed order.
 */
package com.belvarex.community.connect.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchAnalyticJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchAnalytic>() {
  /**
   * selectName returns the position of the matching name here, 0 to 9, and that same position
   * picks the when branch and the mask bit that branch clears, so the three must stay in the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("indexName", "query",
      "parsedQuery", "totalPages", "totalResults", "resultsPerPage", "page", "processingTimeMs",
      "queryId", "searchParamString")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "indexName")

  /**
   * The boxed Integer class is used so that each of the five count fields can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalPages")

  @Volatile
  private var constructorRef: Constructor<SearchAnalytic>? = null

  /**
   * The capacity 36 is the exact length of "GeneratedJsonAdapter(SearchAnalytic)": 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SearchAnalytic").append(')') }

  override fun fromJson(reader: JsonReader): SearchAnalytic {
    // Starts with all 32 bits set, and each recognised key clears its own bit. A key given as JSON
    // null still clears its bit, so null is passed instead of the default, and a repeated key
    // simply overwrites the earlier value.
    var mask = -1
    var indexName: String? = null
    var query: String? = null
    var parsedQuery: String? = null
    var totalPages: Int? = null
    var totalResults: Int? = null
    var resultsPerPage: Int? = null
    var page: Int? = null
    var processingTimeMs: Int? = null
    var queryId: String? = null
    var searchParamString: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
             indexName = this.nullableStringAdapter.fromJson(reader)
             mask = mask and (1.inv())
        }
        1 -> {
             query = this.nullableStringAdapter.fromJson(reader)
             mask = mask and (2.inv())
        }
        2 -> {
             parsedQuery = this.nullableStringAdapter.fromJson(reader)
             mask = mask and (4.inv())
        }
        3 -> {
             totalPages = this.nullableIntAdapter.fromJson(reader)
             mask = mask and (8.inv())
        }
        4 -> {
             totalResults = this.nullableIntAdapter.fromJson(reader)
             mask = mask and (16.inv())
        }
        5 -> {
             resultsPerPage = this.nullableIntAdapter.fromJson(reader)
             mask = mask and (32.inv())
        }
        6 -> {
             page = this.nullableIntAdapter.fromJson(reader)
             mask = mask and (64.inv())
        }
        7 -> {
             processingTimeMs = this.nullableIntAdapter.fromJson(reader)
             mask = mask and (128.inv())
        }
        8 -> {
             queryId = this.nullableStringAdapter.fromJson(reader)
             mask = mask and (256.inv())
        }
        9 -> {
             searchParamString = this.nullableStringAdapter.fromJson(reader)
             mask = mask and (512.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 is -1 with bits 0 to 9 cleared, which means all ten keys were present. For
    // example, a body with only query and page leaves -1 & ~2 & ~64 = 0xffffffbd, so decoding
    // takes the reflective path.
    if (mask == 0xfffffc00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SearchAnalytic(
        indexName = indexName,
        query = query,
        parsedQuery = parsedQuery,
        totalPages = totalPages,
        totalResults = totalResults,
        resultsPerPage = resultsPerPage,
        page = page,
        processingTimeMs = processingTimeMs,
        queryId = queryId,
        searchParamString = searchParamString,
      )
    }
    // Reflectively invoke the synthetic defaults constructor, which has additional parameters
    val localConstructor = this.constructorRef ?: SearchAnalytic::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Integer::class.java, Integer::class.java,
        Integer::class.java, Integer::class.java, Integer::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // A set bit in mask tells the synthetic constructor to use the declared default for that
    // parameter. The final null fills the DefaultConstructorMarker slot.
    return localConstructor.newInstance(
      indexName,
      query,
      parsedQuery,
      totalPages,
      totalResults,
      resultsPerPage,
      page,
      processingTimeMs,
      queryId,
      searchParamString,
      mask,
      null
    )
  }

  /**
   * Null fields are passed to the nullable adapters as well, so whether their names appear in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SearchAnalytic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("indexName")
    this.nullableStringAdapter.toJson(writer, value_.indexName)
    writer.name("query")
    this.nullableStringAdapter.toJson(writer, value_.query)
    writer.name("parsedQuery")
    this.nullableStringAdapter.toJson(writer, value_.parsedQuery)
    writer.name("totalPages")
    this.nullableIntAdapter.toJson(writer, value_.totalPages)
    writer.name("totalResults")
    this.nullableIntAdapter.toJson(writer, value_.totalResults)
    writer.name("resultsPerPage")
    this.nullableIntAdapter.toJson(writer, value_.resultsPerPage)
    writer.name("page")
    this.nullableIntAdapter.toJson(writer, value_.page)
    writer.name("processingTimeMs")
    this.nullableIntAdapter.toJson(writer, value_.processingTimeMs)
    writer.name("queryId")
    this.nullableStringAdapter.toJson(writer, value_.queryId)
    writer.name("searchParamString")
    this.nullableStringAdapter.toJson(writer, value_.searchParamString)
    writer.endObject()
  }
}
