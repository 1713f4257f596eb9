/*
 * Reads and writes ContentHubSecondarySpace as a JSON object with the keys contentType,
 * contentData, contentUUID and gruid, passing each value to an adapter taken from the Moshi
 * instance. fromJson collects the fields and records in a bit mask which of the last two keys
 * appeared. It then builds the object through either the primary constructor or Kotlin's
 * default-argument constructor, which is found once by reflection and cached. toJson writes all
 * four keys in a fixed order.
 */
package com.belvarex.space.contenthub.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.analytics.Gruid
import java.lang.reflect.Constructor

class ContentHubSecondarySpaceJsonAdapter(moshi: Moshi) : JsonAdapter<ContentHubSecondarySpace>() {
    /**
     * The order of these names sets the indices that selectName returns in fromJson: 0
     * contentType, 1 contentData, 2 contentUUID and 3 gruid. Any other key gives -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("contentType", "contentData", "contentUUID", "gruid")
    private val contentHubTypeAdapter = moshi.adapter<ContentHubType>(ContentHubType::class.java,
            emptySet(), "contentType")
    private val cardDataAdapter = moshi.adapter<CardData>(CardData::class.java, emptySet(),
            "contentData")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "contentUUID")
    private val nullableGruidAdapter = moshi.adapter<Gruid>(Gruid::class.java, emptySet(), "gruid")

    @Volatile private var constructorRef: Constructor<ContentHubSecondarySpace>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ContentHubSecondarySpace").append(')')
    }

    override fun fromJson(reader: JsonReader): ContentHubSecondarySpace {
        reader.beginObject()
        var contentType: ContentHubType? = null
        var contentData: CardData? = null
        var id: String? = null
        var gruid: Gruid? = null
        // All bits start set. Bit 0x4 is cleared when contentUUID is read and bit 0x8 when gruid
        // is read, so a bit that stays set marks a parameter whose constructor default must be
        // used.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contentType = contentHubTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("contentType", "contentType", reader)
                1 -> contentData = cardDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("contentData", "contentData", reader)
                2 -> {
                    id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("contentUUID", "contentUUID", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    // A JSON null for gruid is accepted and still counts as present, so its bit is
                    // cleared.
                    gruid = nullableGruidAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This holds only when both bits were cleared: -1 and ~4 and ~8 gives 0xfffffff3. Then
        // every value is known and the primary constructor is called directly. contentType and
        // contentData have no defaults, so a missing one throws in either branch.
        if (mask0 == 0xfffffff3.toInt()) {
            return ContentHubSecondarySpace(contentType ?:
                    throw Util.missingProperty("contentType", "contentType", reader),
                    contentData ?:
                    throw Util.missingProperty("contentData", "contentData", reader), id as String, gruid)
        } else {
            // Kotlin's synthetic constructor takes the mask plus a marker argument and fills in
            // the default for each set bit. For example, a null id passed when contentUUID was
            // missing is replaced by its default. The reflective lookup runs only until a result
            // is stored.
            val localConstructor = constructorRef ?:
                    ContentHubSecondarySpace::class.java.getDeclaredConstructor(
                            ContentHubType::class.java, CardData::class.java,
                            String::class.java, Gruid::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            return localConstructor.newInstance(contentType ?: throw Util.missingProperty(
                    "contentType", "contentType", reader), contentData ?: throw Util.missingProperty(
                    "contentData", "contentData", reader), id, gruid, mask0,
                    /*DefaultConstructorMarker*/null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ContentHubSecondarySpace?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("contentType")
        contentHubTypeAdapter.toJson(writer, value.contentType)
        writer.name("contentData")
        cardDataAdapter.toJson(writer, value.contentData)
        writer.name("contentUUID")
        stringAdapter.toJson(writer, value.contentUUID)
        writer.name("gruid")
        nullableGruidAdapter.toJson(writer, value.gruid)
        writer.endObject()
    }
}
