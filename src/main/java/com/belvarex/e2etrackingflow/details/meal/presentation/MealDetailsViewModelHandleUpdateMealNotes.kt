package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.DetailsMenuUiModel
import com.belvarex.e2etrackingflow.details.meal.domain.MealItemDetails

/**
 * Builds the same state as the meal item update: the menu is rebuilt from isFavorite with true, a
 * null note becomes empty, and doneResult signals a completed ingredient action.
 */
private fun MealDetailsViewModel.handleUpdateMealNotesState(details: MealItemDetails): (State) -> State = { setState: State ->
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
