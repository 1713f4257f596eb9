/*
 * Converts VariantResult to and from JSON through Moshi. fromJson reads "questionId" as a string
 * and "answers" as a list of Answer, skipping any other key. It builds the result only after the
 * object closes. toJson writes the two keys back in the same order.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Answer

class VariantResultJsonAdapter(moshi: Moshi) : JsonAdapter<VariantResult>() {
    /**
     * Index 0 is "questionId" and index 1 is "answers", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "questionId",
        "answers"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "questionId")

    /**
     * Answer elements are read and written by whichever adapter Moshi holds for Answer.
     */
    private val listOfAnswerAdapter: JsonAdapter<List<Answer>> =
        moshi.adapter<List<Answer>>(
            Types.newParameterizedType(
                List::class.java,
                Answer::class.java
            ), emptySet(), "answers"
        )

    override fun toString(): String = StringBuilder(35)
        .append("GeneratedJsonAdapter(").append("VariantResult").append(')').toString()

    /**
     * Both locals start as null, and a duplicated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): VariantResult {
        var questionId: String? = null
        var answers: List<Answer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> questionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "questionId",
                    "questionId",
                    reader
                )
                // An explicit null for answers throws here, while [] gives an empty list.
                1 -> answers = listOfAnswerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "answers", "answers", reader
                )
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If questionId is absent, it is reported before answers, since it is checked first.
        return VariantResult(
            questionId = questionId ?: throw Util.missingProperty(
                "questionId",
                "questionId",
                reader
            ),
            answers = answers ?: throw Util.missingProperty("answers", "answers", reader)
        )
    }

    /**
     * A null VariantResult is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: VariantResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("questionId")
        stringAdapter.toJson(writer, value_.questionId)
        writer.name("answers")
        listOfAnswerAdapter.toJson(writer, value_.answers)
        writer.endObject()
    }
}
