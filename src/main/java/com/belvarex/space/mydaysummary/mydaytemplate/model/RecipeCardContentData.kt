/*
 * Carries one recipe card's content. Only id must be supplied: title and subtitle default to an
 * empty string, isFavorite to false and every other field to null. Moshi builds its JSON adapter
 * from the annotation below.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonClass
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.MoleAction

@JsonClass(generateAdapter = true)
data class RecipeCardContentData(
    override val id: String,
    override val name: MyDayCardsTemplateType? = null,
    override val title: String? = "",
    val subtitle: String? = "",
    val action: MoleAction? = null,
    val image: Image? = null,
    val points: Int? = null,
    val vegetableServings: Float? = null,
    val foodId: String? = null,
    val preparationTime: Int? = null,
    val sourceType: String? = null,
    val versionId: String? = null,
    val entryId: String? = null,
    val isFavorite: Boolean = false,
    val glpServings: Float? = null,
    val proteinGrams: Float? = null
) : ContentData()
