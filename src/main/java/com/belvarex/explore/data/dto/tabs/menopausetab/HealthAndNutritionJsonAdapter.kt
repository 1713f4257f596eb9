/*
 * Reads and writes HealthAndNutrition as a JSON object with three required keys. It works without
 * reflection, using one delegate adapter per block type taken from the Moshi instance passed in.
 * fromJson fills three locals as keys are matched by index, skips unlisted keys, and builds the
 * object only after the closing brace. Absent keys and explicit nulls both throw. toJson writes
 * the three keys in declaration order through the same delegates.
 */
package com.belvarex.explore.data.dto.tabs.menopausetab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.explore.data.dto.common.EmotionalTagCarouselBlock
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

class HealthAndNutritionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HealthAndNutrition>() {
    /**
     * Positions here are the indices that selectName returns: 0 is the heading, 1 the tags and 2
     * the carousel. Reordering this list without reordering the when branches would route values
     * to the wrong delegate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("HealthAndNutritionHeading",
        "HealthAndNutritionTagsMenopause", "HealthAndNutritionCarouselMenopause")

    /**
     * Each delegate is resolved once, when the adapter is built, and reused for every read and
     * write. The last argument names the Kotlin property it serves.
     */
    private val sectionTitleBlockAdapter: JsonAdapter<SectionTitleBlock> =
            moshi.adapter<SectionTitleBlock>(SectionTitleBlock::class.java, emptySet(),
                    "healthAndNutritionHeading")

    private val emotionalTagCarouselBlockAdapter: JsonAdapter<EmotionalTagCarouselBlock> =
            moshi.adapter<EmotionalTagCarouselBlock>(EmotionalTagCarouselBlock::class.java,
                    emptySet(), "healthAndNutritionTagsMenopause")

    private val exploreMiniCardCarouselBlockAdapter: JsonAdapter<ExploreMiniCardCarouselBlock> =
            moshi.adapter<ExploreMiniCardCarouselBlock>(ExploreMiniCardCarouselBlock::class.java,
                    emptySet(), "healthAndNutritionCarouselMenopause")


    /**
     * The three locals start null and are filled as matching keys are read, so key order in the
     * JSON does not matter. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): HealthAndNutrition {
        var healthAndNutritionHeading: SectionTitleBlock? = null
        var healthAndNutritionTagsMenopause: EmotionalTagCarouselBlock? = null
        var healthAndNutritionCarouselMenopause: ExploreMiniCardCarouselBlock? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null value throws immediately, naming both the Kotlin property and
                // its JSON key.
                0 -> healthAndNutritionHeading = sectionTitleBlockAdapter.fromJson(reader) ?:
                        throw
                        Util.unexpectedNull("healthAndNutritionHeading",
                                "HealthAndNutritionHeading", reader)
                1 -> healthAndNutritionTagsMenopause =
                        emotionalTagCarouselBlockAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("healthAndNutritionTagsMenopause",
                                "HealthAndNutritionTagsMenopause", reader)
                2 -> healthAndNutritionCarouselMenopause =
                        exploreMiniCardCarouselBlockAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("healthAndNutritionCarouselMenopause",
                                "HealthAndNutritionCarouselMenopause", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // extra keys are ignored without disturbing the rest.
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace before construction leaves the reader just past this object
        // for whatever reads next.
        reader.endObject()
        // Checks run in argument order, so if several keys are missing, the heading is reported
        // first, then the tags, then the carousel.
        return HealthAndNutrition(
                healthAndNutritionHeading = healthAndNutritionHeading ?: throw
                Util.missingProperty("healthAndNutritionHeading", "HealthAndNutritionHeading",
                        reader),
                healthAndNutritionTagsMenopause = healthAndNutritionTagsMenopause ?: throw
                Util.missingProperty("healthAndNutritionTagsMenopause",
                        "HealthAndNutritionTagsMenopause", reader),
                healthAndNutritionCarouselMenopause = healthAndNutritionCarouselMenopause ?:
                    throw
                Util.missingProperty("healthAndNutritionCarouselMenopause",
                        "HealthAndNutritionCarouselMenopause", reader)
        )
    }

    /**
     * A null value throws rather than writing JSON null. A non-null value always produces all
     * three keys.
     */
    override fun toJson(writer: JsonWriter, value_: HealthAndNutrition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("HealthAndNutritionHeading")
        sectionTitleBlockAdapter.toJson(writer, value_.healthAndNutritionHeading)
        writer.name("HealthAndNutritionTagsMenopause")
        emotionalTagCarouselBlockAdapter.toJson(writer, value_.healthAndNutritionTagsMenopause)
        writer.name("HealthAndNutritionCarouselMenopause")
        exploreMiniCardCarouselBlockAdapter.toJson(writer,
                value_.healthAndNutritionCarouselMenopause)
        writer.endObject()
    }

    /**
     * Capacity 40 matches the result's length: 21 for the prefix, 18 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("HealthAndNutrition").append(')')
    }
}
