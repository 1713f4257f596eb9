/*
 * Converts VariantResultsResponse to and from a JSON object with Moshi, keyed by result and
 * answers. Reading collects each known field into a local, skips any other key, then builds the
 * object, filling absent keys with the data class defaults. Writing emits both keys in that order.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VariantResultsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VariantResultsResponse>() {
  /**
   * Index order here sets the selectName results handled below: 0 is result, 1 is answers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "answers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "result")

  private val listOfVariantResultAdapter: JsonAdapter<List<VariantResult>> = moshi.adapter(Types.newParameterizedType(List::class.java, VariantResult::class.java),
      emptySet(), "answers")

  override fun toString(): String = "GeneratedJsonAdapter(VariantResultsResponse)"

  override fun fromJson(reader: JsonReader): VariantResultsResponse {
    reader.beginObject()
    var result: String? = null
    var answers: List<VariantResult>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key holding JSON null throws, whereas a missing key falls back to an empty
        // string.
        0 -> result = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("result", "result", reader)
        1 -> answers = listOfVariantResultAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("answers", "answers", reader)
        else -> {
          // Unknown names yield -1, and both name and value must be skipped to keep the reader
          // aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VariantResultsResponse(
        result = result ?: "",
        answers = answers ?: emptyList()
    )
  }

  override fun toJson(writer: JsonWriter, value_: VariantResultsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    stringAdapter.toJson(writer, value_.result)
    writer.name("answers")
    listOfVariantResultAdapter.toJson(writer, value_.answers)
    writer.endObject()
  }
}
