/*
 * Plain data for one recipe card, which RecipeCardModelMapper fills from either a search result or
 * a card template.
 */
package com.belvarex.food.browse.common.presentation.recipecard

import com.belvarex.food.common.FoodSourceType
import com.belvarex.glp1.nutrition.model.Item
import com.belvarex.mole.data.MoleAction

/**
 * entryId and isSaved are var, so they can change on an existing instance. The other fields need
 * copy().
 */
data class RecipeCardUiModel(
    val id: String,
    val name: String,
    val preparationTime: Int,
    val preparationTimeString: String?,
    val imageModel: String?,
    val vegetableServings: Float,
    val points: String,
    val sourceType: FoodSourceType? = null,
    val action: MoleAction? = null,
    val versionId: String? = null,
    val quantity: Float? = null,
    var entryId: String? = null,
    var isSaved: Boolean = false,
    val item: Item? = null,
)
