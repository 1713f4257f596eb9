/*
 * Converts SpaceMediaCardData to and from a JSON object with the keys contentData, contentUUID,
 * projectSlug and gruid, handing each value to an adapter obtained once from Moshi in the
 * constructor. fromJson accepts keys in any order and skips unknown ones. It records in a bit mask
 * which defaulted parameters appeared, then calls either the primary constructor or a reflected
 * defaults constructor cached in constructorRef. toJson writes the four keys back in a fixed
 * order.
 */
package com.belvarex.space.contenthub.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.analytics.Gruid
import java.lang.reflect.Constructor

class SpaceMediaCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<SpaceMediaCardData>() {
    /**
     * Filled lazily by fromJson the first time a defaulted parameter is missing; volatile so other
     * threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SpaceMediaCardData>? = null

    /**
     * selectName returns the position of the matched name in this list, so this order fixes the
     * branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentData", "contentUUID",
        "projectSlug", "gruid")

    private val cardDataAdapter: JsonAdapter<CardData> = moshi.adapter(CardData::class.java,
        emptySet(), "contentData")

    /**
     * Shared by contentUUID and projectSlug; a null it returns is turned into an error by
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "contentUUID")

    private val nullableGruidAdapter: JsonAdapter<Gruid?> = moshi.adapter(Gruid::class.java,
        emptySet(), "gruid")

    override fun fromJson(reader: JsonReader): SpaceMediaCardData {
        var contentData: CardData? = null
        var contentUUID: String? = null
        var projectSlug: String? = null
        var gruid: Gruid? = null
        // Bits cleared here mark parameters with defaults that were present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while an absent key is only reported after
                // the loop by missingProperty.
                0 -> contentData = cardDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentData",
                  "contentData", reader)
                1 -> {
                    contentUUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentUUID",
                      "contentUUID", reader)
                    // Bit 1 is contentUUID's constructor position; bit 3 below is gruid's.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> projectSlug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("projectSlug",
                  "projectSlug", reader)
                3 -> {
                    gruid = nullableGruidAdapter.fromJson(reader)
                    // A JSON null still counts as present; clearing bits 1 and 3 takes the mask
                    // from -1 to -3 to -11.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted parameters were read, so the primary constructor can be used.
        if (mask0 == -11) {
            // contentUUID is non-null here because its bit is cleared only after a non-null read.
            return SpaceMediaCardData(
                contentData = contentData ?: throw Util.missingProperty("contentData", "contentData", reader),
                contentUUID = contentUUID as String,
                projectSlug = projectSlug ?: throw Util.missingProperty("projectSlug", "projectSlug", reader),
                gruid = gruid)
        }
        // Otherwise the synthetic defaults constructor fills in the missing values.
        val localConstructor: Constructor<SpaceMediaCardData> = this.constructorRef
            ?: SpaceMediaCardData::class.java.getDeclaredConstructor(CardData::class.java,
                String::class.java, String::class.java, Gruid::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which of contentUUID and gruid to replace with
        // defaults, so a missing contentUUID passed as null is overridden; the trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(
            contentData ?: throw Util.missingProperty("contentData", "contentData", reader),
            contentUUID,
            projectSlug ?: throw Util.missingProperty("projectSlug", "projectSlug", reader),
            gruid,
            mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, value: SpaceMediaCardData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentData")
        cardDataAdapter.toJson(writer, value.contentData)
        writer.name("contentUUID")
        stringAdapter.toJson(writer, value.contentUUID)
        writer.name("projectSlug")
        stringAdapter.toJson(writer, value.projectSlug)
        writer.name("gruid")
        nullableGruidAdapter.toJson(writer, value.gruid)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("SpaceMediaCardData")
            .append(')').toString()
    }
}
