/*
 * Converts UserResponse to and from a JSON object with keys questionId and answers, using child
 * adapters obtained once from Moshi. On read both keys are required and non-null, and unknown keys
 * are skipped. The object is built directly with its constructor because neither property has a
 * default, so no mask or reflection is needed.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserResponse>() {
    /**
     * Indexes 0 and 1 here are the branch numbers in fromJson's when, so the order must stay in
     * step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("questionId", "answers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "questionId")

    private val listOfAnswerAdapter: JsonAdapter<List<Answer>> =
            moshi.adapter<List<Answer>>(Types.newParameterizedType(List::class.java,
            Answer::class.java), emptySet(), "answers")

    override fun toString(): String {
        // Capacity 34 equals the length of GeneratedJsonAdapter(UserResponse): 21 + 12 + 1.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("UserResponse").append(')')
        }
    }

    /**
     * A key present with a null value fails at once via unexpectedNull. A key never seen fails
     * only after endObject, via missingProperty. A repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): UserResponse {
        var questionId: String? = null
        var answers: List<Answer>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    questionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId",
                            "questionId", reader)
                }
                1 -> {
                    answers = listOfAnswerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answers",
                            "answers", reader)
                }
            }
        }
        reader.endObject()
        return UserResponse(questionId ?: throw Util.missingProperty("questionId", "questionId",
                reader), answers ?: throw Util.missingProperty("answers", "answers", reader))
    }

    /**
     * Rejects a null value rather than writing JSON null, then writes questionId before answers.
     */
    override fun toJson(writer: JsonWriter, value: UserResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("questionId")
        stringAdapter.toJson(writer, value.questionId)
        writer.name("answers")
        listOfAnswerAdapter.toJson(writer, value.answers)
        writer.endObject()
    }
}
