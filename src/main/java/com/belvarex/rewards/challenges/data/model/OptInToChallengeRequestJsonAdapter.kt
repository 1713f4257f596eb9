/*
 * Reads and writes the single timePeriod key of OptInToChallengeRequest and hands the value to a
 * ChallengeTimePeriod adapter taken from Moshi. The property has no default, so no bitmask or
 * reflective constructor is needed: a missing key fails instead of defaulting.
 */
package com.belvarex.rewards.challenges.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OptInToChallengeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptInToChallengeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timePeriod")

  private val challengeTimePeriodAdapter: JsonAdapter<ChallengeTimePeriod> =
      moshi.adapter(ChallengeTimePeriod::class.java, emptySet(), "timePeriod")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("OptInToChallengeRequest").append(')') }

  override fun fromJson(reader: JsonReader): OptInToChallengeRequest {
    var timePeriod: ChallengeTimePeriod? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, and a repeated timePeriod key keeps the last value.
      when (reader.selectName(options)) {
        0 -> {
          timePeriod = challengeTimePeriodAdapter.fromJson(reader)
          if (timePeriod == null) {
            throw Util.unexpectedNull("timePeriod", "timePeriod", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws missingProperty here, while an explicit JSON null has already thrown
    // unexpectedNull inside the loop.
    return OptInToChallengeRequest(
      timePeriod = timePeriod ?: throw Util.missingProperty("timePeriod", "timePeriod",
          reader)
    )
  }

  /**
   * Always writes the timePeriod key. A null object throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: OptInToChallengeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timePeriod")
    challengeTimePeriodAdapter.toJson(writer, value_.timePeriod)
    writer.endObject()
  }
}
