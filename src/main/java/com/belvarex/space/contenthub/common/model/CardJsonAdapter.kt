/*
 * Converts Card objects to and from a JSON object with the keys contentType, contentData,
 * contentUUID and gruid, handing each value to an adapter taken from the Moshi instance at
 * construction. fromJson gathers fields into locals and tracks in a bit mask which defaulted
 * parameters were seen. It then calls the Card constructor directly, or, when a defaulted key is
 * missing, calls the defaults constructor found by reflection and cached in constructorRef. toJson
 * writes all four keys in a fixed order.
 */
package com.belvarex.space.contenthub.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.analytics.Gruid
import java.lang.reflect.Constructor

/** Auto generated Card JsonAdapter. */
internal class CardJsonAdapter(moshi: Moshi) : JsonAdapter<Card>() {
    /**
     * Name order fixes the indices selectName returns (0 contentType, 1 contentData, 2
     * contentUUID, 3 gruid), which the when branches below rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("contentType", "contentData", "contentUUID", "gruid")
    private val cardTypeAdapter: JsonAdapter<CardType> =
        moshi.adapter(
            CardType::class.java,
            emptySet(),
            "contentType"
        )
    private val cardDataAdapter: JsonAdapter<CardData> =
        moshi.adapter(
            CardData::class.java,
            emptySet(),
            "contentData"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "contentUUID"
        )
    private val nullableGruidAdapter: JsonAdapter<Gruid?> =
        moshi.adapter(Gruid::class.java, emptySet(), "gruid")

    /**
     * Concurrent first calls may each look up the constructor; the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Card>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Card)"

    override fun fromJson(reader: JsonReader): Card {
        reader.beginObject()
        var contentType: CardType? = null
        var contentData: CardData? = null
        var contentUUID: String? = null
        var gruid: Gruid? = null
        // Set bits mark constructor parameters that take their default value
        var mask = -1
        while (reader.hasNext()) {
            // A name outside options returns -1 and its value is skipped; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contentType = cardTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                }
                1 -> {
                    contentData = cardDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentData", "contentData", reader)
                }
                2 -> {
                    contentUUID = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentUUID", "contentUUID", reader)
                    // Clearing bit 4 makes contentUUID passed explicitly instead of defaulted.
                    mask = mask and 4.inv()
                }
                3 -> {
                    // A JSON null is accepted and still clears bit 8, so gruid stays null rather
                    // than taking the constructor default.
                    gruid = nullableGruidAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 4 and 8 cleared is -13, so this runs only when both contentUUID and gruid
        // were present, which is also why the contentUUID cast cannot meet null.
        if (mask == -13) {
            return Card(
                contentType = contentType ?: throw Util.missingProperty(
                    "contentType",
                    "contentType",
                    reader
                ),
                contentData = contentData ?: throw Util.missingProperty(
                    "contentData",
                    "contentData",
                    reader
                ),
                contentUUID = contentUUID as String,
                gruid = gruid
            )
        }
        // Example: no contentUUID key leaves mask -9, with bit 4 set, so this constructor fills in
        // contentUUID's default.
        val localConstructor: Constructor<Card> = this.constructorRef
            ?: Card::class.java.getDeclaredConstructor(
                CardType::class.java,
                CardData::class.java,
                String::class.java,
                Gruid::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // contentType and contentData have no mask bit and are required on both paths; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            contentType ?: throw Util.missingProperty(
                "contentType",
                "contentType",
                reader
            ),
            contentData ?: throw Util.missingProperty(
                "contentData",
                "contentData",
                reader
            ),
            contentUUID,
            gruid,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Card?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("contentType")
        cardTypeAdapter.toJson(writer, value_.contentType)
        writer.name("contentData")
        cardDataAdapter.toJson(writer, value_.contentData)
        writer.name("contentUUID")
        stringAdapter.toJson(writer, value_.contentUUID)
        writer.name("gruid")
        nullableGruidAdapter.toJson(writer, value_.gruid)
        writer.endObject()
    }
}
