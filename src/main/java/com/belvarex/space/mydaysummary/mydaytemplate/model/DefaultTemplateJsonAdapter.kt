/*
 * Reads and writes DefaultTemplate as a JSON object with nine keys. The contentData value goes
 * through the DefaultContentData adapter that Moshi supplies, and each other value goes through
 * its own typed adapter, built once with the Moshi instance. fromJson records each key it reads by
 * clearing a bit in mask. When all nine keys are present it calls the constructor directly.
 * Otherwise it uses the cached reflective defaults constructor, so absent keys take their declared
 * defaults, including the derived gruid. toJson always emits the nine keys in the order of
 * options.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.analytics.Gruid
import java.lang.reflect.Constructor

class DefaultTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultTemplate>() {

    @Volatile
    private var constructorRef: Constructor<DefaultTemplate>? = null

    /**
     * Index n here is both the branch number in fromJson and the bit 1 shl n that it clears, so
     * this list, the branches and the constructor's parameter order must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentData", "contentType",
            "contentUUID", "spaceSlug", "projectSlug", "order", "tags", "gruid", "requestId")

    private val defaultContentDataAdapter: JsonAdapter<DefaultContentData> =
            moshi.adapter<DefaultContentData>(DefaultContentData::class.java, emptySet(),
            "contentData")

    /**
     * A non-null enum adapter, so a JSON null for contentType throws instead of being stored.
     */
    private val myDayCardsTemplateTypeAdapter: JsonAdapter<MyDayCardsTemplateType> =
            moshi.adapter<MyDayCardsTemplateType>(MyDayCardsTemplateType::class.java, emptySet(),
            "contentType")

    /**
     * One instance serves contentUUID, spaceSlug, projectSlug and requestId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "contentUUID")

    /**
     * A primitive Int adapter: order cannot be null, and its branch throws on a JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, 
            emptySet(), "order")

    /**
     * Types.newParameterizedType builds the List<String> type, so each element is read and written
     * by Moshi's String adapter.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    private val nullableGruidAdapter: JsonAdapter<Gruid?> = moshi.adapter<Gruid?>(Gruid::class.java,
            emptySet(), "gruid")

    override fun toString(): String = "GeneratedJsonAdapter(DefaultTemplate)"

    override fun fromJson(reader: JsonReader): DefaultTemplate {
        var contentData: DefaultContentData? = null
        var contentType: MyDayCardsTemplateType? = null
        var contentUUID: String? = null
        var spaceSlug: String? = null
        var projectSlug: String? = null
        // Starts at 0 only because an Int local cannot be null. When the key is absent, bit 5
        // stays set and the constructor's own default is used instead.
        var order: Int = 0
        var tags: List<String>? = null
        var gruid: Gruid? = null
        var requestId: String? = null
        // Each cleared bit marks a property read from JSON; set bits take the constructor default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for contentData throws; only a missing key falls back to the
                    // default DefaultContentData().
                    contentData = defaultContentDataAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("contentData", "contentData", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    contentType = myDayCardsTemplateTypeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("contentType", "contentType", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    contentUUID = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    spaceSlug = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    projectSlug = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                            "order", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    // Reading the key, even as null, clears bit 7. An explicit "gruid": null
                    // therefore gives a null gruid instead of one derived from contentData.
                    gruid = nullableGruidAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    requestId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 has only the low nine bits cleared, meaning each of the nine keys was read. That is
        // why the casts of contentData and contentType cannot see null here.
        if (mask == -512) {
            return DefaultTemplate(
                    contentData = contentData as DefaultContentData,
                    contentType = contentType as MyDayCardsTemplateType,
                    contentUUID = contentUUID,
                    spaceSlug = spaceSlug,
                    projectSlug = projectSlug,
                    order = order,
                    tags = tags,
                    gruid = gruid,
                    requestId = requestId
            )
        }
        // The nine property types, then an int mask and the marker type, in the shape of the
        // Kotlin defaults constructor.
        val localConstructor: Constructor<DefaultTemplate> = this.constructorRef
                ?: DefaultTemplate::class.java.getDeclaredConstructor(DefaultContentData::class.java,
                        MyDayCardsTemplateType::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, List::class.java,
                        Gruid::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For example, JSON with everything except gruid leaves only bit 7 among the low nine set
        // (mask -385 + ... that is, -512 or 0x80). The constructor then computes gruid from the
        // contentData just read. If contentData is also missing, bit 0 is set too, and gruid is
        // derived from the default DefaultContentData().
        return localConstructor.newInstance(contentData, contentType, contentUUID, spaceSlug,
                projectSlug, order, tags, gruid, requestId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: DefaultTemplate?) {
        // A null value is refused; callers wanting nulls must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentData")
        defaultContentDataAdapter.toJson(writer, value_.contentData)

        writer.name("contentType")
        myDayCardsTemplateTypeAdapter.toJson(writer, value_.contentType)

        writer.name("contentUUID")
        nullableStringAdapter.toJson(writer, value_.contentUUID)

        writer.name("spaceSlug")
        nullableStringAdapter.toJson(writer, value_.spaceSlug)

        writer.name("projectSlug")
        nullableStringAdapter.toJson(writer, value_.projectSlug)

        writer.name("order")
        intAdapter.toJson(writer, value_.order)

        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)

        writer.name("gruid")
        // The stored gruid is written, whether it came from JSON or was derived, so reading this
        // JSON back clears bit 7 and keeps that value.
        nullableGruidAdapter.toJson(writer, value_.gruid)

        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)

        writer.endObject()
    }
}
