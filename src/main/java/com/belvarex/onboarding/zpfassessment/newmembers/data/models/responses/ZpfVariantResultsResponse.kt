/*
 * Models the results response, and provides a Moshi adapter class whose @FromJson and @ToJson
 * methods receive the Result and List<VariantResult> adapters from Moshi as parameters. Parsing
 * starts from a default response and replaces result or answers through copy as each key is read.
 * Absent keys therefore keep their empty defaults, and unknown keys are skipped. Writing always
 * emits both keys.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Zpf assessment results response; the mix is provided under `result.zpfMix`.
 */
data class ZpfVariantResultsResponse(
        val result: Result = Result(), val answers: List<VariantResult> = listOf()
) {

    @JsonClass(generateAdapter = true)
    data class Result(val zpfMix: List<String> = listOf())

    class Adapter {

        private val RESULT_NAME = "result"
        private val ANSWERS_NAME = "answers"

        @FromJson
        fun fromJson(
                reader: JsonReader,
                resultAdapter: JsonAdapter<Result>,
                answersAdapter: JsonAdapter<List<VariantResult>>
        ): ZpfVariantResultsResponse {

            reader.beginObject()
            var response = ZpfVariantResultsResponse()
            while (reader.hasNext()) {
                // nextName consumes the name, and a repeated key replaces the value set by its
                // earlier occurrence.
                when (reader.nextName()) {
                    RESULT_NAME -> {
                        // A string result is skipped and the default result is kept
                        if (reader.peek() == JsonReader.Token.STRING) {
                            // The string is consumed so that the reader moves on to the next name.
                            reader.nextString()
                        } else {
                            // Any non-string token goes to resultAdapter, and a null from it is
                            // reported as a JsonDataException instead of being stored.
                            response = response.copy(
                                    result = resultAdapter.fromJson(reader)
                                            ?: throw JsonDataException("result not parsable")
                            )
                        }
                    }
                    ANSWERS_NAME -> {
                        response = response.copy(
                                answers = answersAdapter.fromJson(reader)
                                        ?: throw JsonDataException("answers not parsable")
                        )
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()

            return response
        }

        @ToJson
        fun toJson(
                writer: JsonWriter,
                item: ZpfVariantResultsResponse,
                resultAdapter: JsonAdapter<Result>,
                answersAdapter: JsonAdapter<List<VariantResult>>
        ) {
            // Each value is first turned into a JSON value tree by toJsonValue and then written
            // through jsonValue.
            writer
                    .beginObject()
                    .name(RESULT_NAME).jsonValue(resultAdapter.toJsonValue(item.result))
                    .name(ANSWERS_NAME).jsonValue(answersAdapter.toJsonValue(item.answers))
                    .endObject()
        }
    }
}
