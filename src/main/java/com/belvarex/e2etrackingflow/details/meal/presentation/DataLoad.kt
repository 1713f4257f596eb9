/*
 * Bundles everything the meal details screen needs once loaded: menu, meal items, note text,
 * header and food-info models, and a points value that may be null.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.belvarex.e2etrackingflow.data.models.MealItem
import com.belvarex.e2etrackingflow.details.common.DetailsMenuUiModel
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModel
import com.belvarex.e2etrackingflow.details.common.models.DetailsHeaderUiModel
import com.belvarex.e2etrackingflow.details.common.models.NoteUiModel

/**
 * Holds the note both as a plain String and as a NoteUiModel, so each copy must be set separately.
 */
data class DataLoad(
    val menuUiModel: DetailsMenuUiModel,
    val mealItems: List<MealItem>,
    val note: String,
    val points: Int?,
    val bdsGlp1FoodInfoListUiModel: BDSGlp1FoodInfoListUiModel,
    val detailsHeaderUiModel: DetailsHeaderUiModel,
    val noteUiModel: NoteUiModel
)
