/*
 * Reads and writes ContentDesc as a JSON object with one required en_US string, delegating the
 * value itself to Moshi's String adapter. fromJson walks every name in the object, keeps en_US and
 * skips any other key with its value; toJson writes only en_US.
 */
package com.belvarex.food.zpfcategories.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentDescJsonAdapter(moshi: Moshi) : JsonAdapter<ContentDesc>() {
  /**
   * Prebuilt options let selectName return 0 for en_US and -1 for any other name without a string
   * comparison per key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("en_US")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "en_US")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ContentDesc").append(')')
    }

  override fun fromJson(reader: JsonReader): ContentDesc {
    reader.beginObject()
    var en_US: String? = null
    while (reader.hasNext()) {
      // An explicit JSON null for en_US throws here, and a repeated en_US key leaves the later
      // value in place.
      when (reader.selectName(options)) {
        0 -> en_US = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("en_US",
            "en_US", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no en_US key appeared at all, construction fails with a missing-property error rather
    // than an empty string.
    return ContentDesc(
        en_US = en_US ?: throw Util.missingProperty("en_US", "en_US", reader)
    )
  }

  /**
   * A null value is rejected, so callers that need to write null must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ContentDesc?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("en_US")
    stringAdapter.toJson(writer, value_.en_US)
    writer.endObject()
  }
}
