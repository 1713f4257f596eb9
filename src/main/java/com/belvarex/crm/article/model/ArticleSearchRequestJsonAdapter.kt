/*
 * Converts ArticleSearchRequest to and from JSON with Moshi, handing each field to an Int,
 * nullable String or ArticleAudience adapter built once from the Moshi instance. Reading gathers
 * the fields into nullable locals and uses a bit mask to record which of articleId, tagFilters and
 * analyticsTags appeared. It then builds the object through the plain constructor, or through a
 * cached, reflectively found defaults constructor when any of those three is absent. Writing emits
 * all seven keys in a fixed order.
 */
package com.belvarex.crm.article.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleSearchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleSearchRequest>() {

  /**
   * The index of each name here is what selectName returns, so the when branches below depend on
   * this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page", "hitsPerPage", "query",
      "articleId", "audience", "tagFilters", "analyticsTags")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "page")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "query")

  private val articleAudienceAdapter: JsonAdapter<ArticleAudience> =
      moshi.adapter<ArticleAudience>(ArticleAudience::class.java, emptySet(), "audience")

  /**
   * The defaults constructor is looked up on first need and then cached; volatile makes the cached
   * reference visible across threads, and concurrent first calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<ArticleSearchRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"ArticleSearchRequest"})"

  override fun fromJson(reader: JsonReader): ArticleSearchRequest {
    var page: Int? = null
    var hitsPerPage: Int? = null
    var query: String? = null
    var articleId: String? = null
    var audience: ArticleAudience? = null
    var tagFilters: String? = null
    var analyticsTags: String? = null
    // All bits start set, and reading articleId, tagFilters or analyticsTags clears bit 3, 5 or 6,
    // matching that parameter's position; a bit still set means the key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a non-null field fails here, while a missing key fails only
        // after the object is read, through missingProperty.
        0 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        1 -> hitsPerPage = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hitsPerPage", "hitsPerPage", reader)
        2 -> query = nullableStringAdapter.fromJson(reader)
        3 -> {
          articleId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000008.inv())
        }
        4 -> audience = articleAudienceAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("audience", "audience", reader)
        5 -> {
          tagFilters = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000020.inv())
        }
        6 -> {
          analyticsTags = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000040.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with 8, 32 and 64 cleared is -105, so this branch runs only when all three keys were
    // read; if only articleId came, mask0 is -9 and the else branch runs.
    if (mask0 == -105) {
      return ArticleSearchRequest(
          page = page ?: throw Util.missingProperty("page", "page", reader),
          hitsPerPage = hitsPerPage ?: throw Util.missingProperty("hitsPerPage", "hitsPerPage",
              reader),
          query = query,
          articleId = articleId,
          audience = audience ?: throw Util.missingProperty("audience", "audience", reader),
          tagFilters = tagFilters,
          analyticsTags = analyticsTags
      )
    } else {
      // Kotlin's synthetic defaults constructor takes the mask and a marker after the regular
      // parameters and gives each parameter whose bit is set its declared default.
      val localConstructor = this.constructorRef ?:
          ArticleSearchRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              ArticleAudience::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          page ?: throw Util.missingProperty("page", "page", reader),
          hitsPerPage ?: throw Util.missingProperty("hitsPerPage", "hitsPerPage", reader),
          query,
          articleId,
          audience ?: throw Util.missingProperty("audience", "audience", reader),
          tagFilters,
          analyticsTags,
          mask0,
          null
      )
    }
  }

  /**
   * Null is rejected; whether null strings are then written as JSON nulls or dropped depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleSearchRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("hitsPerPage")
    intAdapter.toJson(writer, value_.hitsPerPage)
    writer.name("query")
    nullableStringAdapter.toJson(writer, value_.query)
    writer.name("articleId")
    nullableStringAdapter.toJson(writer, value_.articleId)
    writer.name("audience")
    articleAudienceAdapter.toJson(writer, value_.audience)
    writer.name("tagFilters")
    nullableStringAdapter.toJson(writer, value_.tagFilters)
    writer.name("analyticsTags")
    nullableStringAdapter.toJson(writer, value_.analyticsTags)
    writer.endObject()
  }
}
