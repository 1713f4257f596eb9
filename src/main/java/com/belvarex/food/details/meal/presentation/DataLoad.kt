/*
 * Gathers, in one value, everything needed to render a loaded meal screen: the header, tracking,
 * menu, notes and missing-info models, plus the meal items. The veggies model may be absent.
 */
package com.belvarex.food.details.meal.presentation

import com.belvarex.food.details.common.DetailsMenuUiModel
import com.belvarex.food.details.common.MissingInfoUiModel
import com.belvarex.food.details.common.model.DetailsHeaderUiModel
import com.belvarex.food.details.common.model.DetailsHeaderVeggiesUiModel
import com.belvarex.food.details.meal.presentation.model.NotesMealUiModel
import com.belvarex.food.details.meal.presentation.model.TrackMealUiModel
import com.belvarex.food.meals.model.MealItem

data class DataLoad(
    val headerUiModel: DetailsHeaderUiModel,
    val trackMealUiModel: TrackMealUiModel,
    val menuUiModel: DetailsMenuUiModel,
    val mealItems: List<MealItem>,
    val notesUiModel: NotesMealUiModel,
    val veggiesUiModel: DetailsHeaderVeggiesUiModel?,
    private val note: String,
    val isActive: Boolean,
    val missingInfoUiModel: MissingInfoUiModel
)
