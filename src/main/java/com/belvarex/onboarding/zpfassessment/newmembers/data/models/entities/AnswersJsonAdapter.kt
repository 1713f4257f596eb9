/*
 * Converts Answers to and from a JSON object with presentationType and presentationMetadata keys.
 * fromJson fills both fields from their own adapters in any key order and skips unknown keys. It
 * fails if either field is null or missing, since neither has a default. toJson writes both keys
 * in a fixed order.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AnswersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Answers>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "presentationType",
            "presentationMetadata",
        )

    /**
     * Resolved from the Moshi instance, so the JSON form of PresentationType is whatever adapter
     * that instance holds for it.
     */
    private val presentationTypeAdapter: JsonAdapter<PresentationType> =
        moshi.adapter(
            PresentationType::class.java,
            emptySet(),
            "presentationType",
        )

    /**
     * Built for the parameterized List<Answer> type, so each element goes through the Moshi
     * instance's Answer adapter; an empty JSON array yields an empty list.
     */
    private val listOfAnswerAdapter: JsonAdapter<List<Answer>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Answer::class.java,
            ),
            emptySet(),
            "presentationMetadata",
        )

    public override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("Answers").append(')') }

    public override fun fromJson(reader: JsonReader): Answers {
        var presentationType: PresentationType? = null
        var presentationMetadata: List<Answer>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 or 1 by position in options, or -1 for any other key.
            when (reader.selectName(options)) {
                0 ->
                    presentationType =
                        presentationTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "presentationType",
                                "presentationType",
                                reader,
                            )

                // An explicit JSON null is an error here; a missing key is only reported after the
                // whole object has been read.
                1 ->
                    presentationMetadata =
                        listOfAnswerAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "presentationMetadata",
                                "presentationMetadata",
                                reader,
                            )

                -1 -> {
                    // Skipping both the name and its value keeps the reader in step for the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Neither field has a default, so the plain constructor is called directly and, unlike
        // AnswerJsonAdapter, no bit mask is needed.
        return Answers(
            presentationType =
                presentationType ?: throw Util.missingProperty(
                    "presentationType",
                    "presentationType",
                    reader,
                ),
            presentationMetadata =
                presentationMetadata ?: throw Util.missingProperty(
                    "presentationMetadata",
                    "presentationMetadata",
                    reader,
                ),
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value: Answers?,
    ) {
        // Null values must be handled through nullSafe() instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("presentationType")
        presentationTypeAdapter.toJson(writer, value.presentationType)
        writer.name("presentationMetadata")
        listOfAnswerAdapter.toJson(writer, value.presentationMetadata)
        writer.endObject()
    }
}
