/*
 * Converts ProfileQuestionPresentationData to and from a JSON object whose single key
 * "presentationMetadata" holds a list of answer sections. Each section is handled by the adapter
 * Moshi supplies for ProfileAnswerSectionData.
 */
package com.belvarex.onboarding.compose.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProfileQuestionPresentationDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileQuestionPresentationData>() {
    /**
     * selectName returns 0 for this key and -1 for any other.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "presentationMetadata",
        )

    private val listOfProfileAnswerSectionDataAdapter: JsonAdapter<List<ProfileAnswerSectionData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProfileAnswerSectionData::class.java,
            ),
            emptySet(),
            "answerSections",
        )

    /**
     * Capacity 53 is the length of "GeneratedJsonAdapter(ProfileQuestionPresentationData)", which
     * is 21 + 31 + 1 characters.
     */
    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("ProfileQuestionPresentationData")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ProfileQuestionPresentationData {
        // Stays null unless the key appears, and a repeated key replaces the earlier list.
        var answerSections: List<ProfileAnswerSectionData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null list throws unexpectedNull, while an empty array is accepted as
                // an empty list.
                0 ->
                    answerSections =
                        listOfProfileAnswerSectionDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "answerSections",
                                "presentationMetadata",
                                reader,
                            )
            }
        }
        reader.endObject()
        // A missing key throws missingProperty only after the closing brace has been consumed.
        return ProfileQuestionPresentationData(
            answerSections =
                answerSections
                    ?: throw Util.missingProperty(
                        "answerSections",
                        "presentationMetadata",
                        reader,
                    ),
        )
    }

    /**
     * Rejects null input, then writes the list under the same key fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileQuestionPresentationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("presentationMetadata")
        listOfProfileAnswerSectionDataAdapter.toJson(writer, value_.answerSections)
        writer.endObject()
    }
}
