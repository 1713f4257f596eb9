/*
 * Converts ArticleSearchResult to and from JSON with Moshi, handing each field to a list, Int,
 * Long, Boolean or String adapter obtained once from the Moshi instance. Reading fills nullable
 * locals in whatever order the keys arrive, skips unknown keys, and then calls the constructor.
 * Every field is required, so there is no default mask, and a null or missing value throws.
 * Writing emits the nine keys in a fixed order.
 */
package com.belvarex.crm.article.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArticleSearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleSearchResult>() {

  /**
   * selectName returns the position of a name in this list, and that position picks the when
   * branch below, so this order and the branch numbers must match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hits", "nbHits", "page",
      "nbPages", "hitsPerPage", "processingTimeMS", "exhaustiveNbHits", "query", "params")

  /**
   * The parameterized List<Article> type makes Moshi supply a list adapter that delegates each
   * element to whatever adapter it resolves for Article.
   */
  private val listOfArticleAdapter: JsonAdapter<List<Article>> =
      moshi.adapter<List<Article>>(Types.newParameterizedType(List::class.java, Article::class.java),
      emptySet(), "hits")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "nbHits")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "processingTimeMS")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "exhaustiveNbHits")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "query")

  override fun toString(): String = "GeneratedJsonAdapter(${"ArticleSearchResult"})"

  /**
   * Because no parameter is optional here, the constructor is always called directly, with no mask
   * and no reflection.
   */
  override fun fromJson(reader: JsonReader): ArticleSearchResult {
    var hits: List<Article>? = null
    var nbHits: Int? = null
    var page: Int? = null
    var nbPages: Int? = null
    var hitsPerPage: Int? = null
    var processingTimeMS: Long? = null
    var exhaustiveNbHits: Boolean? = null
    var query: String? = null
    var params: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown name gives -1 and is skipped with its value, so extra fields are tolerated; a
      // repeated known key overwrites the value read earlier.
      when (reader.selectName(options)) {
        // A present key with JSON null fails immediately as unexpectedNull, which is different
        // from the missingProperty error thrown when a key never appears.
        0 -> hits = listOfArticleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hits", "hits", reader)
        1 -> nbHits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nbHits", "nbHits",
            reader)
        2 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        3 -> nbPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nbPages", "nbPages",
            reader)
        4 -> hitsPerPage = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hitsPerPage", "hitsPerPage", reader)
        5 -> processingTimeMS = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("processingTimeMS", "processingTimeMS", reader)
        6 -> exhaustiveNbHits = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("exhaustiveNbHits", "exhaustiveNbHits", reader)
        7 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query",
            reader)
        8 -> params = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key is reported in the order of the argument list below, so with both hits and
    // page absent, the error names hits.
    return ArticleSearchResult(
        hits = hits ?: throw Util.missingProperty("hits", "hits", reader),
        nbHits = nbHits ?: throw Util.missingProperty("nbHits", "nbHits", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader),
        nbPages = nbPages ?: throw Util.missingProperty("nbPages", "nbPages", reader),
        hitsPerPage = hitsPerPage ?: throw Util.missingProperty("hitsPerPage", "hitsPerPage",
            reader),
        processingTimeMS = processingTimeMS ?: throw Util.missingProperty("processingTimeMS",
            "processingTimeMS", reader),
        exhaustiveNbHits = exhaustiveNbHits ?: throw Util.missingProperty("exhaustiveNbHits",
            "exhaustiveNbHits", reader),
        query = query ?: throw Util.missingProperty("query", "query", reader),
        params = params ?: throw Util.missingProperty("params", "params", reader)
    )
  }

  /**
   * Null is rejected outright, so callers that need nullable values must wrap the adapter in
   * nullSafe; a non-null value always writes all nine keys.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleSearchResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("hits")
    listOfArticleAdapter.toJson(writer, value_.hits)
    writer.name("nbHits")
    intAdapter.toJson(writer, value_.nbHits)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("nbPages")
    intAdapter.toJson(writer, value_.nbPages)
    writer.name("hitsPerPage")
    intAdapter.toJson(writer, value_.hitsPerPage)
    writer.name("processingTimeMS")
    longAdapter.toJson(writer, value_.processingTimeMS)
    writer.name("exhaustiveNbHits")
    booleanAdapter.toJson(writer, value_.exhaustiveNbHits)
    writer.name("query")
    stringAdapter.toJson(writer, value_.query)
    writer.name("params")
    stringAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
