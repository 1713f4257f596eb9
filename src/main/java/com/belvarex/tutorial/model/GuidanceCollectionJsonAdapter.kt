/*
 * Reads and writes GuidanceCollection as JSON with Moshi. Reading scans the object's keys once,
 * hands each value to the adapter for its field and skips unknown keys. A bit mask records whether
 * "id" was present. If it was, the primary constructor is called directly. Otherwise a cached
 * reflective constructor receives the mask, so Kotlin fills in the default id. A null value for
 * any known key, or a missing slug or guidances, throws. Writing always emits all three keys in a
 * fixed order.
 */
package com.belvarex.tutorial.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GuidanceCollectionJsonAdapter(moshi: Moshi) : JsonAdapter<GuidanceCollection>() {

    /**
     * Cached on first lookup and reused; concurrent first calls may each look it up, and either
     * result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<GuidanceCollection>? = null

    /**
     * Positions here are the indexes that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "slug",
        "guidances"
    )

    /**
     * The trailing argument names the JSON key, so adapter errors can point at the field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    private val guidanceCollectionSlugAdapter: JsonAdapter<GuidanceCollectionSlug> =
        moshi.adapter(GuidanceCollectionSlug::class.java, emptySet(), "slug")

    private val listOfGuidanceAdapter: JsonAdapter<List<Guidance>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Guidance::class.java
        ), emptySet(), "guidances"
    )

    override fun fromJson(reader: JsonReader): GuidanceCollection {
        reader.beginObject()
        var id: String? = null
        var slug: GuidanceCollectionSlug? = null
        var guidances: List<Guidance>? = null
        // Bit 0 stays set while "id" is absent, so the constructor default is used.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    // Starting from -1, clearing bit 0 leaves -2; for example, input
                    // {"id":"a","slug":…,"guidances":[]} ends with mask -2.
                    mask = mask and 0x1.inv()
                }
                1 -> slug = guidanceCollectionSlugAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slug", "slug", reader)
                2 -> guidances = listOfGuidanceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("guidances", "guidances", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask is -2 only after id was set to a non-null value, so the cast below holds.
        if (mask == -2) {
            return GuidanceCollection(
                id = id as String,
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                guidances = guidances ?: throw Util.missingProperty("guidances", "guidances", reader)
            )
        }
        // The constructor takes the three fields, then the int mask and a marker; a set bit 0
        // tells Kotlin to use id's default.
        val localConstructor = constructorRef ?: GuidanceCollection::class.java.getDeclaredConstructor(
            String::class.java,
            GuidanceCollectionSlug::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Here id is null, and the constructor ignores it because bit 0 is set; a missing slug or
        // guidances throws before construction.
        return localConstructor.newInstance(
            id,
            slug ?: throw Util.missingProperty("slug", "slug", reader),
            guidances ?: throw Util.missingProperty("guidances", "guidances", reader),
            mask,
            null
        )
    }

    /**
     * A null value throws; callers who need null written must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GuidanceCollection?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // id is written even when it holds the default, so output always has all three keys.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("slug")
        guidanceCollectionSlugAdapter.toJson(writer, value.slug)
        writer.name("guidances")
        listOfGuidanceAdapter.toJson(writer, value.guidances)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(40)
            .append("GeneratedJsonAdapter(")
            .append("GuidanceCollection")
            .append(')')
            .toString()
    }
}
