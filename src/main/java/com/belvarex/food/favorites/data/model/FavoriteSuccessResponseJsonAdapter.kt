/*
 * Converts a FavoriteSuccessResponse to and from JSON with Moshi. It reads and writes only the
 * "success" member and hands that member's value to the Success adapter that Moshi supplies.
 * Reading consumes the whole JSON object before it builds the result, and writing emits one object
 * with that single name.
 */
package com.belvarex.food.favorites.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FavoriteSuccessResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FavoriteSuccessResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success")

  private val nullableSuccessAdapter: JsonAdapter<FavoriteSuccessResponse.Companion.Success?> =
      moshi.adapter<FavoriteSuccessResponse.Companion.Success?>(FavoriteSuccessResponse.Companion.Success::class.java,
      emptySet(), "success")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FavoriteSuccessResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): FavoriteSuccessResponse {
    var success: FavoriteSuccessResponse.Companion.Success? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "success" and -1 for any other key, and a repeated "success" key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> success = nullableSuccessAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the "success" key is absent, the field stays null instead of causing an error.
    return FavoriteSuccessResponse(
        success = success
    )
  }

  override fun toJson(writer: JsonWriter, value_: FavoriteSuccessResponse?) {
    // A null top-level value is rejected here, so callers that need to handle null must wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    nullableSuccessAdapter.toJson(writer, value_.success)
    writer.endObject()
  }
}
