/*
 * Converts ExploreCarouselData to and from JSON, with required "type" and "cards" and optional
 * "subtitle" and "title". fromJson records in a bit mask which optional keys appeared. When both
 * appeared it calls the normal constructor; otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, looked up once and cached in constructorRef. toJson writes the
 * four properties in a fixed order.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExploreCarouselDataJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreCarouselData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "cards", "subtitle", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val listOfExploreHeroCardAdapter:
            JsonAdapter<List<ExploreHeroCard>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ExploreHeroCard::class.java), emptySet(), "cards")

    /**
     * Unlike stringAdapter, this accepts JSON null, so an explicit null for "subtitle" or "title"
     * is stored instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "subtitle")

    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ExploreCarouselData").append(')')
    }

    public override fun fromJson(reader: JsonReader): ExploreCarouselData {
        // Every bit starts set, meaning use the default, and a bit is cleared when its key is
        // read; bit 2 is subtitle and bit 3 is title, so reading both gives -1 and ~4 and ~8 =
        // -13.
        var mask = -1
        var type: String? = null
        var cards: List<ExploreHeroCard>? = null
        var subtitle: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(
                        reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> cards = listOfExploreHeroCardAdapter.fromJson(
                        reader) ?: throw Util.unexpectedNull("cards", "cards", reader)
                2 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the value read is null, because an explicit null still
                    // counts as supplied.
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both optional properties were present: no defaults needed
        if (mask == -13) {
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            if (cards == null) {
                throw Util.missingProperty("cards", "cards", reader)
            }
            return ExploreCarouselData(
                        type = type,
                        cards = cards,
                        subtitle = subtitle,
                        title = title
                 )
        } else {
            // With only subtitle present, for example, mask is -5 and bit 3 stays set, so this
            // constructor fills title with its default; the lookup signature is the four
            // properties, the int mask and the marker type.
            val localConstructor: Constructor<ExploreCarouselData> = this.constructorRef
                    ?: ExploreCarouselData::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }

            // The required checks repeat on this path, so a missing "type" or "cards" still fails
            // before any instance is made.
            val `value_` = type ?: throw Util.missingProperty("type", "type", reader)
            val cards_ = cards ?: throw Util.missingProperty("cards", "cards", reader)
            // Arguments follow the looked-up signature, and the final null fills the marker
            // parameter.
            return localConstructor.newInstance(
                    `value_`,
                    cards_,
                    subtitle,
                    title,
                    mask,
                    null)
        }
    }

    public override fun toJson(writer: JsonWriter, `value_`: ExploreCarouselData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("cards")
        listOfExploreHeroCardAdapter.toJson(writer, value_.cards)
        writer.name("subtitle")
        // When subtitle is null the writer emits nothing for this name unless it is set to
        // serialize nulls.
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * Volatile so a constructor found on one thread is seen by others; if two threads race, the
     * reflective lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ExploreCarouselData>? = null
}
