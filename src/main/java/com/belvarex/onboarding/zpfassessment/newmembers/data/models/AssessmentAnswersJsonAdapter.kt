/*
 * Reads and writes AssessmentAnswers as a JSON object with the keys variantId and answers. It gets
 * a String adapter and a List<UserResponse> adapter from the supplied Moshi instance once, at
 * construction, and delegates each field to them. Reading matches key names by index, skips
 * unknown keys, and throws on an explicit null or a missing key. Writing emits both keys in a
 * fixed order.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.UserResponse

/**
 * ```
 * class AssessmentAnswers (
 * val variantId: String,
 * val answers: List<UserResponse>
 * )
 * ```.
 */
@Suppress("ClassName", "DEPRECATION") // Hide the warning because we're implementing internal APIs
class AssessmentAnswersJsonAdapter(moshi: Moshi) : JsonAdapter<AssessmentAnswers>() {
  /**
   * The index of each name here must match the branches of the when in fromJson: 0 is variantId
   * and 1 is answers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("variantId", "answers")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "variantId")

  /**
   * Types.newParameterizedType builds the full List<UserResponse> type, which a plain class
   * literal cannot express because of generic erasure.
   */
  private val listOfUserResponseAdapter: JsonAdapter<List<UserResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserResponse::class.java), emptySet(),
      "answers")

  /**
   * A capacity of 39 is the exact length of "GeneratedJsonAdapter(AssessmentAnswers)": 21 + 17 +
   * 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AssessmentAnswers").append(')') }

  override fun fromJson(reader: JsonReader): AssessmentAnswers {
    // The locals start as null so that, after the loop, a key that never appeared can be told
    // apart from one that was read.
    var variantId: String? = null
    var answers: List<UserResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key is repeated, the later value overwrites the earlier one, so the last occurrence
      // wins.
      when (reader.selectName(options)) {
        0 -> variantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variantId",
            "variantId", reader)
        1 -> answers = listOfUserResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "answers", "answers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object ends up here as missingProperty, which is distinct from the
    // unexpectedNull thrown for an explicit null.
    return AssessmentAnswers(
        variantId ?: throw Util.missingProperty("variantId", "variantId", reader),
        answers ?: throw Util.missingProperty("answers", "answers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AssessmentAnswers?) {
    // A null top-level value is rejected; writing null requires wrapping this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("variantId")
    stringAdapter.toJson(writer, value_.variantId)
    writer.name("answers")
    listOfUserResponseAdapter.toJson(writer, value_.answers)
    writer.endObject()
  }
}
