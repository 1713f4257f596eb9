/*
 * Bundles the loaded recipe's UI models and its scalar values (favorite flag, points, protein and
 * servings figures) into one immutable value. The screen state can then be replaced as a whole and
 * compared by value through the generated equals.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.belvarex.e2etrackingflow.details.common.DetailsMenuUiModel
import com.belvarex.e2etrackingflow.details.common.IngredientsUiModel
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModel
import com.belvarex.e2etrackingflow.details.common.models.DescriptionUiModel
import com.belvarex.e2etrackingflow.details.common.models.DetailsHeaderUiModel
import com.belvarex.e2etrackingflow.details.common.models.DetailsUiModel
import com.belvarex.e2etrackingflow.details.common.models.InstructionsUiModel
import com.belvarex.e2etrackingflow.details.common.models.NoteUiModel
import com.belvarex.e2etrackingflow.details.recipe.domain.ServingsUiModel
import com.belvarex.e2etrackingflow.details.recipe.domain.TrackFoodUiModel

/**
 * Only versionId, proteinGrams and glpServings have defaults, so callers must pass every other
 * field. copy() can change single fields and keep the rest.
 */
data class DataLoad(
    val trackFoodUiModel: TrackFoodUiModel,
    val servingsUiModel: ServingsUiModel,
    val instructionsUiModel: InstructionsUiModel,
    val descriptionUiModel: DescriptionUiModel,
    val noteUiModel: NoteUiModel,
    val detailsUiModel: DetailsUiModel,
    val isFavorite: Boolean,
    val ingredientsUiModel: IngredientsUiModel,
    val menuUiModel: DetailsMenuUiModel,
    val detailsHeaderUiModel: DetailsHeaderUiModel,
    val points: Int,
    val versionId: String = "",
    val proteinGrams: Float? = null,
    val glpServings: Float? = null,
    val bdsGlp1FoodInfoListUiModel: BDSGlp1FoodInfoListUiModel,
)
