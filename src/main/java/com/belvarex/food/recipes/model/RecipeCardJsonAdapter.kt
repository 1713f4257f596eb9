/*
 * Reads and writes RecipeCard as a JSON object with nine nullable keys. It uses one String adapter
 * and one Int adapter, both taken from Moshi at construction and shared across properties.
 * fromJson collects each key into a local and records in a bit mask which defaulted properties
 * were seen. It then calls either the plain constructor or a cached default-argument constructor
 * through reflection. toJson writes every property in a fixed order and rejects a null top-level
 * value.
 */
package com.belvarex.food.recipes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RecipeCardJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeCard>() {
    /**
     * Key order here fixes the indexes that selectName returns in fromJson, so adding or
     * reordering names means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "title",
            "description",
            "image",
            "filter",
            "filterHits",
            "carouselTitleTextResId",
            "ctaTextResId",
            "endCardTextResId")

    /**
     * Shared by all five String properties, not only id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "id")

    /**
     * Shared by all four Int properties; it uses the boxed Int type, so a JSON null reads as null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "filterHits")

    @Volatile
    private var constructorRef: Constructor<RecipeCard>? = null

    /**
     * Fixed text with a 32-character starting buffer; it contains no property data.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RecipeCard").append(')')
    }

    /**
     * A repeated key overwrites the earlier value, and a JSON null yields null for that property.
     */
    override fun fromJson(reader: JsonReader): RecipeCard {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var image: String? = null
        var filter: String? = null
        var filterHits: Int? = null
        var carouselTitleTextResId: Int? = null
        var ctaTextResId: Int? = null
        var endCardTextResId: Int? = null
        // All 32 bits start set, and each branch for a defaulted property clears its bit: id
        // clears bit 0, carouselTitleTextResId bit 6, ctaTextResId bit 7 and endCardTextResId bit
        // 8. A bit still set afterwards means that key was not seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the default rather than triggering it.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                // title through filterHits clear no mask bit, so their presence or absence does
                // not affect which constructor path runs.
                1 -> title = nullableStringAdapter.fromJson(reader)

                2 -> description = nullableStringAdapter.fromJson(reader)

                3 -> image = nullableStringAdapter.fromJson(reader)

                4 -> filter = nullableStringAdapter.fromJson(reader)

                5 -> filterHits = nullableIntAdapter.fromJson(reader)

                6 -> {
                    carouselTitleTextResId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    ctaTextResId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    endCardTextResId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // The unmatched name must be consumed first so that skipValue discards exactly
                    // its value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe3e is -1 with bits 0, 6, 7 and 8 cleared, meaning all four defaulted keys were
        // present. For example, JSON without ctaTextResId leaves bit 7 set and gives mask
        // 0xfffffebe, so the reflective branch runs and the constructor supplies that default.
        return if (mask0 == 0xfffffe3e.toInt()) {
            // Every parameter with a default value was present
            RecipeCard(
                    id = id,
                    title = title,
                    description = description,
                    image = image,
                    filter = filter,
                    filterHits = filterHits,
                    carouselTitleTextResId = carouselTitleTextResId,
                    ctaTextResId = ctaTextResId,
                    endCardTextResId = endCardTextResId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            (this.constructorRef ?:
                    RecipeCard::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Arguments are the nine properties, then the Int mask, then null for the
                        // marker; Kotlin's default-argument constructor applies the default for
                        // each parameter whose bit is set.
                        this.constructorRef = it }).newInstance(
                    id,
                    title,
                    description,
                    image,
                    filter,
                    filterHits,
                    carouselTitleTextResId,
                    ctaTextResId,
                    endCardTextResId,
                    mask0,
                    null
            )
        }
    }

    /**
     * All nine keys go through the shared nullable adapters; whether null-valued keys appear in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RecipeCard?) {
        if (value_ == null) {
            // The nullable parameter comes from the JsonAdapter signature; a null top-level value
            // throws here rather than being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("filter")
        nullableStringAdapter.toJson(writer, value_.filter)
        writer.name("filterHits")
        nullableIntAdapter.toJson(writer, value_.filterHits)
        writer.name("carouselTitleTextResId")
        nullableIntAdapter.toJson(writer, value_.carouselTitleTextResId)
        writer.name("ctaTextResId")
        nullableIntAdapter.toJson(writer, value_.ctaTextResId)
        writer.name("endCardTextResId")
        nullableIntAdapter.toJson(writer, value_.endCardTextResId)
        writer.endObject()
    }
}
