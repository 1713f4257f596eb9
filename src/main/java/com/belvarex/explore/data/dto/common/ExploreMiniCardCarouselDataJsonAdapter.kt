/*
 * Parses and writes ExploreMiniCardCarouselData JSON, where "type" and "cards" are required and
 * "subtitle" and "title" may be absent or null. fromJson records in a bit mask which optional keys
 * it saw. If both were seen, it calls the plain constructor; otherwise it calls Kotlin's synthetic
 * defaults constructor, which it looks up by reflection and caches. toJson emits all four names in
 * a fixed order, and null optional values follow the writer's null handling.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExploreMiniCardCarouselDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExploreMiniCardCarouselData>() {
    /**
     * Position in this list is the index selectName returns, which the when branches match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "cards", "subtitle",
        "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val listOfExploreMiniCardAdapter: JsonAdapter<List<ExploreMiniCard>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ExploreMiniCard::class.java),
            emptySet(), "cards")

    /**
     * Used for both subtitle and title; unlike stringAdapter it accepts JSON null, so an explicit
     * null is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "subtitle")

    @Volatile
    private var constructorRef: Constructor<ExploreMiniCardCarouselData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ExploreMiniCardCarouselData)"

    override fun fromJson(reader: JsonReader): ExploreMiniCardCarouselData {
        var type: String? = null
        var cards: List<ExploreMiniCard>? = null
        var subtitle: String? = null
        var title: String? = null
        // Starts with every bit set; clearing bit 2 marks subtitle as present and clearing bit 3
        // marks title, matching their parameter positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                1 -> cards = listOfExploreMiniCardAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cards", "cards", reader)
                2 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    // Clears the bit even when the value is JSON null, so an explicit null counts
                    // as given and the default is not applied.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both optional keys were seen, the mask is 0xfffffff3 and every value comes from the
        // JSON. When only subtitle was seen, the mask is 0xfffffffb: bit 3 stays set, so the
        // defaults constructor fills title with its default of null.
        return if (mask0 == 0xfffffff3.toInt()) {
            ExploreMiniCardCarouselData(
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    cards = cards ?: throw Util.missingProperty("cards", "cards", reader),
                    subtitle = subtitle,
                    title = title
            )
        } else {
            val localConstructor: Constructor<ExploreMiniCardCarouselData> =
                    this.constructorRef ?:
                    ExploreMiniCardCarouselData::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot, and a missing required
            // key still throws before the constructor runs.
            localConstructor.newInstance(
                    type ?: throw Util.missingProperty("type", "type", reader),
                    cards ?: throw Util.missingProperty("cards", "cards", reader),
                    subtitle,
                    title,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExploreMiniCardCarouselData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("cards")
        listOfExploreMiniCardAdapter.toJson(writer, value_.cards)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
