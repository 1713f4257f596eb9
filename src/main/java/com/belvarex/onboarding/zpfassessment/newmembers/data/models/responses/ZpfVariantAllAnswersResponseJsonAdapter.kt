/*
 * Reads and writes ZpfVariantAllAnswersResponse as a JSON object with the keys "result" and
 * "answers", passing each value to a nested adapter obtained from Moshi. fromJson records in a bit
 * mask whether the defaulted parameter arrived. It then picks either the plain constructor or a
 * defaults constructor that is loaded by reflection once and cached. toJson always writes both
 * keys.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZpfVariantAllAnswersResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZpfVariantAllAnswersResponse>() {
  /**
   * selectName returns 0 for "result" and 1 for "answers", matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "answers")

  private val zpfVariantAnswerResponseAdapter: JsonAdapter<ZpfVariantAnswerResponse> =
      moshi.adapter(ZpfVariantAnswerResponse::class.java, emptySet(), "result")

  private val listOfVariantResultAdapter: JsonAdapter<List<VariantResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VariantResult::class.java),
      emptySet(), "answers")

  @Volatile
  private var constructorRef: Constructor<ZpfVariantAllAnswersResponse>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter").append('(').append("ZpfVariantAllAnswersResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ZpfVariantAllAnswersResponse {
    var result0: ZpfVariantAnswerResponse? = null
    var answers1: List<VariantResult>? = null
    // All bits start set, and bit 1 is cleared when "answers" is read. "result" has no default, so
    // no bit tracks it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> result0 = zpfVariantAnswerResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("result", "result", reader)
        1 -> {
          answers1 = listOfVariantResultAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("answers", "answers", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Only "answers" has a default, so -1 with bit 1 cleared (0xfffffffd) means it was read. A
    // missing "result" throws in both branches.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters default value are missing, use the constructor directly
      ZpfVariantAllAnswersResponse(result0 ?: throw Util.missingProperty("result", "result",
          reader), answers1!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ZpfVariantAllAnswersResponse> =
          this.constructorRef ?:
          ZpfVariantAllAnswersResponse::class.java.getDeclaredConstructor(ZpfVariantAnswerResponse::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // If "answers" was absent, mask0 stays -1, and bit 1 makes the constructor use the
      // empty-list default instead of the null passed here.
      localConstructor.newInstance(
          result0 ?: throw Util.missingProperty("result", "result", reader),
          answers1,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ZpfVariantAllAnswersResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    zpfVariantAnswerResponseAdapter.toJson(writer, value_.result)
    writer.name("answers")
    listOfVariantResultAdapter.toJson(writer, value_.answers)
    writer.endObject()
  }
}
