/*
 * Reads and writes SearchResultsWithMap<T> as a JSON object with Moshi, taking T's concrete type
 * from the single type argument given at construction. fromJson matches each key to an index
 * through options, decodes it with a delegate adapter and clears that index's bit in a mask. The
 * mask then picks either the plain constructor or a reflective defaults constructor, which is
 * cached. toJson writes the ten keys back in a fixed order through the same delegates.
 */
package com.belvarex.foundation.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class SearchResultsWithMapJsonAdapter<T : SearchHit>(moshi: Moshi, types: Array<Type>) :
  JsonAdapter<SearchResultsWithMap<T>>() {
  init {
    // types[0] is the element type for both the hits lists and recentTrackedFoods, so exactly one
    // type is accepted, and any other count fails before the delegates are built.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " +
          types.size
    }
  }

  /**
   * The order of these names fixes the index selectName returns and the mask bit each field
   * clears: hits is 0 and recentTrackedFoods is 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hits", "hitsPerPage",
      "page", "offset", "nbHits", "nbPages", "query", "analytics", "memberOffset",
      "recentTrackedFoods")

  /**
   * Builds Map<String, List<T>> from types[0], so the hit type follows the caller's type argument.
   */
  private val nullableMapOfStringListOfTSearchHitAdapter:
      JsonAdapter<Map<String, List<T>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(List::class.java, types[0])), emptySet(),
      "hits")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "hitsPerPage")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "page")

  /**
   * Nullable Int delegate shared by offset and memberOffset.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "offset")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "nbPages")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "query")

  private val nullableListOfSearchAnalyticAdapter:
      JsonAdapter<List<SearchAnalytic>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchAnalytic::class.java), emptySet(), "analytics")

  private val nullableListOfTSearchHitAdapter:
      JsonAdapter<List<T>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      types[0]), emptySet(), "recentTrackedFoods")

  /**
   * Defaults constructor, looked up on the first fromJson that lacks a key and reused after that;
   * concurrent first calls may each look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SearchResultsWithMap<T>>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SearchResultsWithMap").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchResultsWithMap<T> {
    var hits: Map<String, List<T>>? = null
    // These starting values matter only when the key is present. A missing key leaves its mask bit
    // set, so the constructor ignores the value and uses the class default, e.g. hitsPerPage
    // Int.MAX_VALUE and nbPages 1, not 0 or null.
    var hitsPerPage: Int? = 0
    var page: Long? = 0L
    var offset: Int? = null
    var nbHits: Long? = 0L
    var nbPages: Long? = null
    var query: String? = null
    var analytics: List<SearchAnalytic>? = null
    var memberOffset: Int? = null
    var recentTrackedFoods: List<T>? = null

    // All bits set means every field is still missing, and bit i stands for the field at options
    // index i.
    var mask = -1
    reader.beginObject()
    // A key repeated in the object is decoded again, and the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hits = nullableMapOfStringListOfTSearchHitAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }

        1 -> {
          hitsPerPage = intAdapter.fromJson(reader)
          // hitsPerPage, page and nbHits are non-null in the class, so a null result fails the
          // parse instead of falling back to the default.
          if (hitsPerPage == null) {
            throw Util.unexpectedNull("hitsPerPage", "hitsPerPage", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }

        2 -> {
          page = longAdapter.fromJson(reader)
          if (page == null) {
            throw Util.unexpectedNull("page", "page", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }

        3 -> {
          offset = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }

        4 -> {
          nbHits = longAdapter.fromJson(reader)
          if (nbHits == null) {
            throw Util.unexpectedNull("nbHits", "nbHits", reader)
          }
          mask = mask and 0xffffffef.toInt()
        }

        5 -> {
          // An explicit JSON null is kept as null because the bit is still cleared, and only an
          // absent key gets the default 1.
          nbPages = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }

        6 -> {
          query = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }

        7 -> {
          analytics = nullableListOfSearchAnalyticAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }

        8 -> {
          memberOffset = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }

        9 -> {
          recentTrackedFoods = nullableListOfTSearchHitAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 has the low ten bits clear, meaning all ten keys were seen. For example, an
    // object with only hits and page leaves mask 0xfffffffa, so the defaults path runs.
    return if (mask == 0xfffffc00.toInt()) {
      // Every parameter was present, so no reflection is needed
      @Suppress("UNCHECKED_CAST")
      SearchResultsWithMap<T>(
          hits = hits,
          hitsPerPage = hitsPerPage ?: throw Util.unexpectedNull("hitsPerPage", "hitsPerPage",
              reader),
          page = page ?: throw Util.unexpectedNull("page", "page", reader),
          offset = offset,
          nbHits = nbHits ?: throw Util.unexpectedNull("nbHits", "nbHits", reader),
          nbPages = nbPages,
          query = query,
          analytics = analytics,
          memberOffset = memberOffset,
          recentTrackedFoods = recentTrackedFoods)
    } else {
      // Reflectively invoke the synthetic defaults constructor with the mask of missing parameters
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: (SearchResultsWithMap::class.java.getDeclaredConstructor(
              Map::class.java,
              Int::class.java,
              Long::class.java,
              Int::class.javaObjectType,
              Long::class.java,
              Long::class.javaObjectType,
              String::class.java,
              List::class.java,
              Int::class.javaObjectType,
              List::class.java,
              Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<SearchResultsWithMap<T>>)
          .also { this.constructorRef = it }
      // Arguments follow declaration order, then the mask, whose set bits tell the constructor
      // which parameters to replace with defaults, then null for the marker parameter.
      localConstructor.newInstance(
          hits,
          hitsPerPage,
          page,
          offset,
          nbHits,
          nbPages,
          query,
          analytics,
          memberOffset,
          recentTrackedFoods,
          mask,
          null)
    }
  }

  /**
   * Every key is written, and the nullable ones go through adapters that accept null; a null
   * top-level value is refused rather than written.
   */
  override fun toJson(writer: JsonWriter, value_: SearchResultsWithMap<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hits")
    nullableMapOfStringListOfTSearchHitAdapter.toJson(writer, value_.hits)
    writer.name("hitsPerPage")
    intAdapter.toJson(writer, value_.hitsPerPage)
    writer.name("page")
    longAdapter.toJson(writer, value_.page)
    writer.name("offset")
    nullableIntAdapter.toJson(writer, value_.offset)
    writer.name("nbHits")
    longAdapter.toJson(writer, value_.nbHits)
    writer.name("nbPages")
    nullableLongAdapter.toJson(writer, value_.nbPages)
    writer.name("query")
    nullableStringAdapter.toJson(writer, value_.query)
    writer.name("analytics")
    nullableListOfSearchAnalyticAdapter.toJson(writer, value_.analytics)
    writer.name("memberOffset")
    nullableIntAdapter.toJson(writer, value_.memberOffset)
    writer.name("recentTrackedFoods")
    nullableListOfTSearchHitAdapter.toJson(writer, value_.recentTrackedFoods)
    writer.endObject()
  }
}
