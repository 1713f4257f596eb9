/*
 * Converts between JSON objects and SearchResults for one concrete hit type T, matching each key
 * by its position in a fixed name table. fromJson records which of the eleven keys appeared in a
 * bit mask. If every key appeared, it calls the primary constructor; otherwise it calls the
 * synthetic defaults constructor through reflection, caching it after the first lookup, so missing
 * keys get the data class defaults. toJson writes all eleven keys, passing each value to an
 * adapter built once from the Moshi instance.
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

class SearchResultsJsonAdapter<T : SearchHit>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<SearchResults<T>>() {
  init {
    // T is the only type parameter, so the array Moshi supplies for SearchResults<T> must hold
    // exactly one entry, which types[0] below relies on.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * Each name's index is both its branch number in fromJson and the bit it clears in mask0, so
   * reordering or inserting a name means shifting both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hits", "hitsPerPage", "page", "offset", "nbHits", "nbPages", "query", "analytics", "memberOffset", "recentTrackedFoods", "limit")

  /**
   * Used for both hits and recentTrackedFoods, which are decoded as List<T> with the resolved type
   * argument.
   */
  private val nullableListOfTSearchHitAdapter: JsonAdapter<List<T>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "hits")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hitsPerPage")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "page")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "offset")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "nbPages")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "query")

  private val nullableListOfSearchAnalyticAdapter: JsonAdapter<List<SearchAnalytic>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, SearchAnalytic::class.java), emptySet(), "analytics")

  /**
   * Starts null and is set by the first fromJson call that needs defaults; concurrent first calls
   * may each look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SearchResults<T>>? = null

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("SearchResults").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchResults<T> {
    // All bits start set, and reading a key clears its bit; a bit still set tells the defaults
    // constructor to use that parameter's default.
    var mask0 = -1
    var hits: List<T>? = null
    // These starting values only fill argument slots; for an absent key the class default wins, so
    // nbPages stays null here but ends up as 1.
    var hitsPerPage: Int? = 0
    var page: Long? = 0L
    var offset: Int? = null
    var nbHits: Long? = 0L
    var nbPages: Long? = null
    var query: String? = null
    var analytics: List<SearchAnalytic>? = null
    var memberOffset: Int? = null
    var recentTrackedFoods: List<T>? = null
    var limit: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hits = nullableListOfTSearchHitAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null for a non-null field throws instead of taking the default.
          hitsPerPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hitsPerPage",
              "hitsPerPage", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          page = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          offset = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          nbHits = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nbHits", "nbHits",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // An explicit null stays null, while an absent key gets the default of 1.
          nbPages = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          query = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          analytics = nullableListOfSearchAnalyticAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          memberOffset = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          recentTrackedFoods = nullableListOfTSearchHitAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 is -1 with the low eleven bits cleared, meaning every key appeared at least once.
    if (mask0 == 0xfffff800.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SearchResults(
          hits = hits,
          hitsPerPage = hitsPerPage!!,
          page = page!!,
          offset = offset,
          nbHits = nbHits!!,
          nbPages = nbPages,
          query = query,
          analytics = analytics,
          memberOffset = memberOffset,
          recentTrackedFoods = recentTrackedFoods,
          limit = limit!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SearchResults<T>> = this.constructorRef ?:
          (SearchResults::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
          Long::class.java, Int::class.javaObjectType, Long::class.java, Long::class.javaObjectType,
          String::class.java, List::class.java, Int::class.javaObjectType, List::class.java,
          Int::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<SearchResults<T>>).also { this.constructorRef = it }
      // If only hits and page arrived, mask0 is 0xfffffffa, so bit 1 and bits 3–10 keep their
      // defaults; for example, hitsPerPage becomes Int.MAX_VALUE even though 0 is passed. The
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(hits, hitsPerPage, page, offset, nbHits, nbPages, query,
          analytics, memberOffset, recentTrackedFoods, limit, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SearchResults<T>?) {
    // Nullable values have to go through nullSafe(), which deals with null before this method is
    // called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes keys in the same order as the options table, with nullable fields going through their
    // nullable adapters.
    writer.beginObject()
    writer.name("hits")
    nullableListOfTSearchHitAdapter.toJson(writer, value_.hits)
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
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.endObject()
  }
}
