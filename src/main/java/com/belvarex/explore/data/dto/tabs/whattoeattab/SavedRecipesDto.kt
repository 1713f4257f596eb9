/*
 * Describes the saved-recipes JSON object: a heading title block plus a placeholder under the
 * "SavedRecipeSection" key.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.explore.data.dto.common.PlaceholderDto
import com.belvarex.explore.data.dto.common.SectionTitleBlock

/**
 * The Kotlin property savedRecipePlaceholder maps to the JSON key "SavedRecipeSection", so the two
 * names differ on purpose.
 */
@JsonClass(generateAdapter = true)
data class SavedRecipesDto(
    @Json(name = "SavedRecipeHeading")
    val savedRecipeHeading: SectionTitleBlock,
    @Json(name = "SavedRecipeSection")
    val savedRecipePlaceholder: PlaceholderDto,
)
