/*
 * Converts the nested Success object to and from JSON, reading and writing only its "entryId"
 * string through a nullable String adapter taken from Moshi.
 */
package com.belvarex.food.favorites.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FavoriteSuccessResponse_Companion_SuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FavoriteSuccessResponse.Companion.Success>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entryId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "entryId")

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("FavoriteSuccessResponse.Companion.Success").append(')')
    }

  override fun fromJson(reader: JsonReader): FavoriteSuccessResponse.Companion.Success {
    var entryId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key other than "entryId" is skipped along with its value, and a duplicate "entryId"
      // keeps the last value read.
      when (reader.selectName(options)) {
        0 -> entryId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "entryId" is absent, the result is built with a null entry id rather than failing.
    return FavoriteSuccessResponse.Companion.Success(
        entryId = entryId
    )
  }

  override fun toJson(writer: JsonWriter, value_: FavoriteSuccessResponse.Companion.Success?) {
    // This adapter throws on null, so a null Success reaches the JSON only if the caller wraps the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entryId")
    nullableStringAdapter.toJson(writer, value_.entryId)
    writer.endObject()
  }
}
