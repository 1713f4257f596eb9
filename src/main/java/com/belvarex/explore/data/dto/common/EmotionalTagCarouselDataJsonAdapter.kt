/*
 * Converts EmotionalTagCarouselData to and from a JSON object keyed "type" and "cards". It uses a
 * String adapter and a List<EmotionalTagCard> adapter, both fetched from Moshi when this adapter
 * is built. fromJson gathers both values in one pass and builds the object only after the JSON
 * object closes, so both keys are required, while toJson writes them back in a fixed order.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EmotionalTagCarouselDataJsonAdapter(moshi: Moshi) : JsonAdapter<EmotionalTagCarouselData>() {

    /**
     * Position matters here: selectName returns 0 for "type", 1 for "cards" and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "cards")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val listOfEmotionalTagCardAdapter:
            JsonAdapter<List<EmotionalTagCard>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            EmotionalTagCard::class.java), emptySet(), "cards")

    /**
     * 46 is the exact length of the result: 21 characters of prefix, 24 of class name and 1 for
     * the closing bracket.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("EmotionalTagCarouselData").append(')')
    }

    public override fun fromJson(reader: JsonReader): EmotionalTagCarouselData {
        var cards: List<EmotionalTagCard>? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; an explicit JSON null fails at once,
            // while a key that never appears fails only after the object is read.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(
                        reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> cards = listOfEmotionalTagCardAdapter.fromJson(
                        reader) ?: throw Util.unexpectedNull("cards", "cards", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These are checked in this order, so an object lacking both keys reports "type".
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (cards == null) {
            throw Util.missingProperty("cards", "cards", reader)
        }
        return EmotionalTagCarouselData(
                type = type,
                cards = cards
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: EmotionalTagCarouselData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("cards")
        listOfEmotionalTagCardAdapter.toJson(writer, value_.cards)
        writer.endObject()
    }
}
