/*
 * Builds a state reducer that replaces the whole load with Success of a DataLoad freshly mapped
 * from the given meal details, and marks the ingredient action as done in the same copy.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.DetailsMenuUiModel
import com.belvarex.e2etrackingflow.details.meal.domain.MealItemDetails

internal fun MealDetailsViewModel.handleUpdateMealItemState(details: MealItemDetails) = { setState: State ->
    setState.copy(
        load = Success(
            DataLoad(
                menuUiModel = DetailsMenuUiModel(details.item.isFavorite, true),
                mealItems = details.item.items,
                note = details.item.note.orEmpty(),
                points = details.item.points,
                bdsGlp1FoodInfoListUiModel = bdsGlp1FoodInfoListUiModelMapper(details.item),
                detailsHeaderUiModel = detailsHeaderUiModelMapper(details),
                noteUiModel = noteMapping(details),
            ),
        ),
        doneIngredientAction = Success(DoneIngredientAction),
    )
}
