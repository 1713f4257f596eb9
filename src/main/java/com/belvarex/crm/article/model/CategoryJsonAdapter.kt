/*
 * Reads and writes a Category as a JSON object with one "title" field, passing the value to a
 * String adapter from Moshi. Names other than "title" are skipped. A missing or null title gives a
 * Category with a null title, so reading never fails on that field.
 */
package com.belvarex.crm.article.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * Converts [Category] JSON strings to/from Java objects.
 * ```
 */
class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
  /**
   * selectName matches against this list, so "title" gives index 0 and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): Category {
    reader.beginObject()
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "title" appears more than once, the last value is kept.
        0 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Category(
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value_: Category?) {
    // Writing a null Category throws; callers must wrap the adapter with nullSafe() to write JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Category").append(')')
  }
}
