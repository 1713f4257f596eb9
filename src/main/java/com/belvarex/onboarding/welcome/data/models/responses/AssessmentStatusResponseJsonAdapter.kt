/*
 * Converts AssessmentStatusResponse to and from JSON with Moshi, and hands the list itself to a
 * Moshi adapter for List<AssessmentStatus> that is built once when this adapter is constructed.
 * Reading walks the object's keys and matches each against a one-name options table. Any other key
 * is skipped together with its value. Writing emits an object with the single variants key.
 */
package com.belvarex.onboarding.welcome.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.onboarding.welcome.data.models.entities.AssessmentStatus

class AssessmentStatusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AssessmentStatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("variants")

  private val listOfAssessmentStatusAdapter: JsonAdapter<List<AssessmentStatus>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AssessmentStatus::class.java),
      emptySet(), "variants")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AssessmentStatusResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): AssessmentStatusResponse {
    var variants: List<AssessmentStatus>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for variants and -1 for any name outside options.
      when (reader.selectName(options)) {
        0 -> {
          variants = listOfAssessmentStatusAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("variants", "variants", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit null for variants fails inside the loop, and an absent key fails here; a
    // repeated key keeps its last value.
    return AssessmentStatusResponse(
        variants = variants ?: throw Util.missingProperty("variants", "variants", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AssessmentStatusResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("variants")
    listOfAssessmentStatusAdapter.toJson(writer, value.variants)
    writer.endObject()
  }
}
