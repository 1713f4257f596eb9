/*
 * Converts EndCardTemplate objects to and from JSON with Moshi. fromJson matches each key against
 * a fixed name table and decodes its value with a per-type adapter obtained from Moshi at
 * construction. It records in a bitmask which optional properties were present. If all of them
 * arrived, the primary constructor is called; otherwise a cached reflective constructor receives
 * the mask and fills in the missing ones. toJson writes the same nine keys in table order.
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

class EndCardTemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndCardTemplate>() {

    /**
     * The position of each name is the index selectName returns. For indices 1 to 8, that same
     * number is the bit cleared in mask when the key is read, so reordering this list would mix up
     * both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentData",
            "contentType",
            "contentUUID",
            "spaceSlug",
            "projectSlug",
            "order",
            "tags",
            "gruid",
            "requestId")

    private val endCardContentDataAdapter: JsonAdapter<EndCardContentData> = moshi.adapter(EndCardContentData::class.java,
            emptySet<Annotation>(), "contentData")

    private val nullableMyDayCardsTemplateTypeAdapter: JsonAdapter<MyDayCardsTemplateType?> = moshi.adapter(MyDayCardsTemplateType::class.java,
            emptySet<Annotation>(), "contentType")

    /**
     * One instance serves contentUUID, spaceSlug, projectSlug and requestId; the name passed is
     * that of the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet<Annotation>(), "contentUUID")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet<Annotation>(), "order")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet<Annotation>(), "tags")

    private val nullableGruidAdapter: JsonAdapter<Gruid?> = moshi.adapter(Gruid::class.java,
            emptySet<Annotation>(), "gruid")

    /**
     * Looked up on the first read that lacks an optional key and reused afterward; volatile so a
     * value cached by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<EndCardTemplate>? = null

    override fun toString(): String {
        // Capacity 37 is the exact length of the result: 21 characters of prefix, 15 of class name
        // and the closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("EndCardTemplate").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): EndCardTemplate {
        var contentData: EndCardContentData? = null
        var contentType: MyDayCardsTemplateType? = null
        var contentUUID: String? = null
        var spaceSlug: String? = null
        var projectSlug: String? = null
        // If order never appears, its bit stays set and the constructor's default replaces this 0.
        var order: Int = 0
        var tags: List<String>? = null
        var gruid: Gruid? = null
        var requestId: String? = null
        // Every bit starts set, and reading the key at index i clears bit i. Bit 0 stays set
        // because contentData has no default and is checked for presence separately.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected here, while an absent key is only reported as
                // missing after the object is closed.
                0 -> contentData = endCardContentDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("contentData", "contentData", reader)
                1 -> {
                    contentType = nullableMyDayCardsTemplateTypeAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    contentUUID = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    spaceSlug = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    projectSlug = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    // order is a non-null Int, so a null result fails instead of falling back to
                    // the default.
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                            "order", reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    gruid = nullableGruidAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    requestId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
            }
        }
        reader.endObject()

        // 0xfffffe01 is all ones with bits 1 to 8 cleared, which happens only when all eight
        // optional keys were read; every value is then known and the primary constructor can be
        // called directly.
        if (mask == 0xfffffe01.toInt()) {
            return EndCardTemplate(contentData = contentData ?: throw Util.missingProperty
            ("contentData", "contentData", reader),
                    contentType = contentType,
                    contentUUID = contentUUID,
                    spaceSlug = spaceSlug,
                    projectSlug = projectSlug,
                    order = order,
                    tags = tags,
                    gruid = gruid,
                    requestId = requestId)
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef: Constructor<EndCardTemplate>? = this.constructorRef
            if (constructorRef == null) {
                // This is Kotlin's defaults constructor: the nine properties, then an int whose
                // set bits mark parameters to replace with their declared defaults, then a marker.
                // JSON holding only contentData and order leaves bits 1-4 and 6-8 set, so those
                // seven parameters take defaults.
                constructorRef = EndCardTemplate::class.java.getDeclaredConstructor(EndCardContentData::class.java,
                        MyDayCardsTemplateType::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        List::class.java,
                        Gruid::class.java,
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            }
            // The trailing null fills the marker parameter.
            return constructorRef.newInstance(contentData ?: throw Util.missingProperty
            ("contentData", "contentData", reader),
                    contentType,
                    contentUUID,
                    spaceSlug,
                    projectSlug,
                    order,
                    tags,
                    gruid,
                    requestId,
                    mask, null)

        }
    }

    override fun toJson(writer: JsonWriter,
                        value_: EndCardTemplate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // Each property is written under the same key fromJson reads, so the output can be read
        // back by fromJson.
        writer.beginObject()
        writer.name("contentData")
        endCardContentDataAdapter.toJson(writer, value_.contentData)
        writer.name("contentType")
        nullableMyDayCardsTemplateTypeAdapter.toJson(writer, value_.contentType)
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
        nullableGruidAdapter.toJson(writer, value_.gruid)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.endObject()
    }
}
