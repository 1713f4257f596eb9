package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.DetailsMenuUiModel
import com.belvarex.e2etrackingflow.details.meal.domain.MealItemDetails

/**
 * Rebuilds the loaded screen data from the updated item and marks doneResult as a completed
 * ingredient action; a null note becomes an empty string.
 */
private fun MealDetailsViewModel.handleUpdateMealItemState(details: MealItemDetails) = { setState: State ->
    setState.copy(
        foodItemsInfo = Success(
            DataLoad(
                menuModel = DetailsMenuUiModel(details.item.isFavorite, true),
                items = details.item.items,
                note = details.item.note.orEmpty(),
                points = details.item.points,
                foodInfoList = bdsGlp1FoodInfoListUiModelMapper(details.item),
                header = detailsHeaderUiModelMapper(details),
                nutrientList = noteMapping(details),
            ),
        ),
        doneResult = Success(DoneIngredientAction),
    )
}
