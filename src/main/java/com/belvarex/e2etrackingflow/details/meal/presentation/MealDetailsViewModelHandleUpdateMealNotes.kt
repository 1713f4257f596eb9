/*
 * Builds a state reducer after a notes change that rebuilds the whole DataLoad from the returned
 * meal details instead of patching only the note, and also sets doneIngredientAction.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.DetailsMenuUiModel
import com.belvarex.e2etrackingflow.details.meal.domain.MealItemDetails

/**
 * The body matches handleUpdateMealItemState field for field, so a change to one mapping needs the
 * same change here.
 */
internal fun MealDetailsViewModel.handleUpdateMealNotesState(details: MealItemDetails): (State) -> State = { setState: State ->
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
