/*
 * Converts VariantInformationResponse to and from JSON through Moshi. fromJson matches each key
 * against options by index and reads strings through stringAdapter and the question list through
 * listOfZpfSwitchingQuestionAdapter. It constructs the response only after the object is fully
 * read, so both null values and absent keys raise errors. toJson writes the five keys in the same
 * order as options, and the id goes out as "_id". Moshi resolves the list adapter from the
 * constructor's instance, so the element type decides how each question is read and written.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfSwitchingQuestion

class VariantInformationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VariantInformationResponse>() {
    /**
     * Positions here are the numbers matched in fromJson's when: "_id" is 0, "questions" is 1, and
     * "locale" is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_id",
        "questions",
        "slug",
        "name",
        "locale"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * The parameterized type List<ZpfSwitchingQuestion> makes Moshi return an adapter that reads a
     * JSON array element by element. It does not return a raw list.
     */
    private val listOfZpfSwitchingQuestionAdapter: JsonAdapter<List<ZpfSwitchingQuestion>> =
        moshi.adapter<List<ZpfSwitchingQuestion>>(
            Types.newParameterizedType(
                List::class.java,
                ZpfSwitchingQuestion::class.java
            ), emptySet(), "questions"
        )

    override fun toString(): String = StringBuilder(48)
        .append("GeneratedJsonAdapter(").append("VariantInformationResponse").append(')')
        .toString()

    /**
     * Locals stay null until their key is read, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): VariantInformationResponse {
        var id: String? = null
        var questions: List<ZpfSwitchingQuestion>? = null
        var slug: String? = null
        var name: String? = null
        var locale: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "_id",
                    reader
                )
                // A JSON null for questions fails here, but an empty array [] is accepted as an
                // empty list.
                1 -> questions =
                    listOfZpfSwitchingQuestionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "questions", "questions", reader
                    )
                2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "slug",
                    "slug",
                    reader
                )
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                4 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "locale", "locale", reader
                )
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in argument order. If both "_id" and "questions" are absent,
        // the error names id.
        return VariantInformationResponse(
            id = id ?: throw Util.missingProperty("id", "_id", reader),
            questions = questions ?: throw Util.missingProperty(
                "questions",
                "questions",
                reader
            ),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            locale = locale ?: throw Util.missingProperty("locale", "locale", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VariantInformationResponse?) {
        // Null is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("questions")
        // Each question is written through the element adapter that Moshi resolved for
        // ZpfSwitchingQuestion.
        listOfZpfSwitchingQuestionAdapter.toJson(writer, value_.questions)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }
}
