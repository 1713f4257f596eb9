/*
 * Reads and writes SavedRecipesDto by streaming its two keys into nullable locals. The heading is
 * delegated to a SectionTitleBlock adapter and the placeholder to a PlaceholderDto adapter.
 * Unknown keys are skipped. The DTO is constructed only after endObject, when both values have
 * been checked for presence. Writing emits the heading first and then the placeholder.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.explore.data.dto.common.PlaceholderDto
import com.belvarex.explore.data.dto.common.SectionTitleBlock

class SavedRecipesDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SavedRecipesDto>() {
    /**
     * Indices 0 and 1 match the when branches below, so any reordering here must be mirrored
     * there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("SavedRecipeHeading", "SavedRecipeSection")
    private val sectionTitleBlockAdapter: JsonAdapter<SectionTitleBlock> =
        moshi.adapter(SectionTitleBlock::class.java, emptySet(), "savedRecipeHeading")
    private val placeholderDtoAdapter: JsonAdapter<PlaceholderDto> =
        moshi.adapter(PlaceholderDto::class.java, emptySet(), "savedRecipePlaceholder")

    override fun toString(): String = "GeneratedJsonAdapter(SavedRecipesDto)"

    override fun fromJson(reader: JsonReader): SavedRecipesDto {
        var savedRecipeHeading: SectionTitleBlock? = null
        var savedRecipePlaceholder: PlaceholderDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> savedRecipeHeading = sectionTitleBlockAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("savedRecipeHeading", "SavedRecipeHeading", reader)
                // Error messages name both the Kotlin property "savedRecipePlaceholder" and its
                // JSON key "SavedRecipeSection".
                1 -> savedRecipePlaceholder = placeholderDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("savedRecipePlaceholder", "SavedRecipeSection", reader)

                -1 -> {
                    // Both skips are needed: skipping the name without the value would leave the
                    // reader on the value, not on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"SavedRecipeHeading":{...}} with no "SavedRecipeSection" passes the loop
        // but fails here with a missing-property error.
        return SavedRecipesDto(
            savedRecipeHeading = savedRecipeHeading
                ?: throw Util.missingProperty("savedRecipeHeading", "SavedRecipeHeading", reader),
            savedRecipePlaceholder = savedRecipePlaceholder
                ?: throw Util.missingProperty("savedRecipePlaceholder", "SavedRecipeSection", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SavedRecipesDto?) {
        // A null value is rejected outright. Callers wanting null output must wrap this adapter
        // with nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("SavedRecipeHeading")
        sectionTitleBlockAdapter.toJson(writer, value.savedRecipeHeading)
        writer.name("SavedRecipeSection")
        placeholderDtoAdapter.toJson(writer, value.savedRecipePlaceholder)
        writer.endObject()
    }
}
