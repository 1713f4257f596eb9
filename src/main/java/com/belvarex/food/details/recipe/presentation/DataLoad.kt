/*
 * Holds the loaded state of a recipe details screen as one immutable value: a UI model for each
 * screen section, an optional veggies header model, a missing-info model and the nutrition Item,
 * which may be null.
 */
package com.belvarex.food.details.recipe.presentation

import com.belvarex.food.details.common.DetailsMenuUiModel
import com.belvarex.food.details.common.MissingInfoUiModel
import com.belvarex.food.details.common.model.DetailsHeaderUiModel
import com.belvarex.food.details.common.model.DetailsHeaderVeggiesUiModel
import com.belvarex.food.details.recipe.presentation.model.DescriptionUiModel
import com.belvarex.food.details.recipe.presentation.model.DetailsUiModel
import com.belvarex.food.details.recipe.presentation.model.IngredientsUiModel
import com.belvarex.food.details.recipe.presentation.model.InstructionsUiModel
import com.belvarex.food.details.recipe.presentation.model.NoteUiModel
import com.belvarex.food.details.recipe.presentation.model.ServingsUiModel
import com.belvarex.food.details.recipe.presentation.model.ShareUiModel
import com.belvarex.food.details.recipe.presentation.model.TrackFoodUiModel
import com.belvarex.glp1.nutrition.model.Item

/**
 * Only veggiesUiModel has a default. Because non-default parameters follow it, a caller that
 * leaves it out must pass missingInfoUiModel and nutritionItem by name. nutritionItem has no
 * default, so callers must pass it explicitly even when it is null. Data class equality compares
 * all thirteen properties.
 */
data class DataLoad(
    val headerUiModel: DetailsHeaderUiModel,
    val trackFoodUiModel: TrackFoodUiModel,
    val servingsUiModel: ServingsUiModel,
    val menuUiModel: DetailsMenuUiModel,
    val detailsUiModel: DetailsUiModel,
    val descriptionUiModel: DescriptionUiModel,
    val ingredientsUiModel: IngredientsUiModel,
    val instructionsUiModel: InstructionsUiModel,
    val noteUiModel: NoteUiModel,
    val shareUiModel: ShareUiModel,
    val veggiesUiModel: DetailsHeaderVeggiesUiModel? = null,
    val missingInfoUiModel: MissingInfoUiModel,
    val nutritionItem: Item?
)
