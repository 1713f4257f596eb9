/*
 * Converts LessonJson.LessonCardsWrapper to and from a JSON object with a required "cards" list
 * and an optional "ctaAction". The list elements and the action go through adapters obtained from
 * the Moshi instance when this adapter is built. fromJson accepts keys in any order, skips unknown
 * ones and checks for cards only after the object is closed. toJson always writes both keys.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LessonJson_LessonCardsWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<LessonJson.LessonCardsWrapper>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is cards and 1 is
     * ctaAction.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cards", "ctaAction")

    private val listOfLessonTemplateDataAdapter: JsonAdapter<List<LessonJson.LessonTemplateData>> = moshi.adapter(Types.newParameterizedType(List::class.java, LessonJson.LessonTemplateData::class.java), emptySet(), "cards")

    private val nullableLessonActionAdapter: JsonAdapter<LessonAction?> = moshi.adapter(LessonAction::class.java, emptySet(), "ctaAction")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("LessonJson.LessonCardsWrapper").append(')')
    }

    override fun fromJson(reader: JsonReader): LessonJson.LessonCardsWrapper {
        reader.beginObject()
        var cards: List<LessonJson.LessonTemplateData>? = null
        var ctaAction: LessonAction? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for cards throws here. An empty array is accepted and yields an
                // empty list.
                0 -> cards = this.listOfLessonTemplateDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards", "cards", reader)
                // An absent key and an explicit null both leave ctaAction null.
                1 -> ctaAction = this.nullableLessonActionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing cards key throws here, after the reader has already consumed the whole object.
        return LessonJson.LessonCardsWrapper(
                cards = cards ?: throw Util.missingProperty("cards", "cards", reader),
                ctaAction = ctaAction
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonJson.LessonCardsWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        this.listOfLessonTemplateDataAdapter.toJson(writer, value_.cards)
        writer.name("ctaAction")
        // Whether a null ctaAction appears in the output depends on the writer's serializeNulls
        // setting.
        this.nullableLessonActionAdapter.toJson(writer, value_.ctaAction)
        writer.endObject()
    }
}
