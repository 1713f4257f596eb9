/*
 * Converts Article to and from JSON with Moshi. Reading walks the object once, matches each key by
 * its position in options and stores the value in a nullable local. After the object closes, any
 * required field that never appeared throws, while tags and fullHtml may stay null. Writing emits
 * all eight keys under the same JSON names, so vote_sum and _tags round-trip.
 */
package com.belvarex.crm.article.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

// GeneratedJsonAdapter for com.belvarex.crm.article.model.Article
class ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {
  /**
   * Order matters: selectName returns the position of the matched name, and the branches 0 to 7 in
   * fromJson assume exactly this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "title", "summary", "body", "vote_sum", "_tags", "category",
          "fullHtml")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "id")
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "voteSum")
  private val nullableListOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "tags")
  private val categoryAdapter: JsonAdapter<Category> =
      moshi.adapter<Category>(Category::class.java, emptySet(), "category")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "fullHtml")

  /**
   * The capacity of 29 equals the length of the fixed text built here.
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Article").append(')')
  }

  /**
   * Locals start as null so that an absent key can be detected after the loop; a repeated key
   * simply overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): Article {
    var id: String? = null
    var title: String? = null
    var summary: String? = null
    var body: String? = null
    var voteSum: Int? = null
    var tags: List<String>? = null
    var category: Category? = null
    var fullHtml: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A required field sent as an explicit JSON null fails at once with unexpectedNull, naming
        // both the Kotlin property and the JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> summary =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "summary", reader)
        3 -> body =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
        4 -> voteSum =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voteSum", "vote_sum", reader)
        // tags and fullHtml accept null, so a null or missing value leaves them null without an
        // error.
        5 -> tags = nullableListOfStringAdapter.fromJson(reader)
        6 -> category =
            categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category",
                reader)
        7 -> fullHtml = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Any required field still null here was never present and throws missingProperty; e.g. an
    // object without vote_sum fails with both voteSum and vote_sum named.
    return Article(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader),
        voteSum = voteSum ?: throw Util.missingProperty("voteSum", "vote_sum", reader),
        tags = tags,
        category = category ?: throw Util.missingProperty("category", "category", reader),
        fullHtml = fullHtml
    )
  }

  override fun toJson(writer: JsonWriter, value_: Article?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written under the same names that options matches, so fromJson can read the output
    // back.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("summary")
    stringAdapter.toJson(writer, value_.summary)
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("vote_sum")
    intAdapter.toJson(writer, value_.voteSum)
    writer.name("_tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("category")
    categoryAdapter.toJson(writer, value_.category)
    writer.name("fullHtml")
    nullableStringAdapter.toJson(writer, value_.fullHtml)
    writer.endObject()
  }
}
