/*
 * Reducer that rebuilds the loaded meal screen data from updated meal details and sets
 * doneIngredientAction to Success. The favourite flag, items and points are copied directly, while
 * the header, note and nutrition-info models come from the view model's mapper functions.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.DetailsMenuUiModel
import com.belvarex.e2etrackingflow.details.meal.domain.MealItemDetails

internal class MealDetailsViewModelRemoveMealItem(
    private val mealItemDetails: MealItemDetails,
    private val viewModel: MealDetailsViewModel
) : (State) -> State {
    /**
     * A null note is stored as an empty string, and the menu stays editable.
     */
    override fun invoke(currentState: State) = currentState.copy(
        load = Success(
            DataLoad(
                menuUiModel = DetailsMenuUiModel(
                    isFavored = mealItemDetails.item.isFavorite,
                    isEditable = true,
                ),
                mealItems = mealItemDetails.item.items,
                note = mealItemDetails.item.note ?: "",
                points = mealItemDetails.item.points,
                bdsGlp1FoodInfoListUiModel = viewModel.bdsGlp1FoodInfoListUiModelMapper(mealItemDetails.item),
                detailsHeaderUiModel = viewModel.detailsHeaderUiModelMapper(mealItemDetails),
                noteUiModel = viewModel.noteMapping(mealItemDetails)
            )
        ),
        doneIngredientAction = Success(DoneIngredientAction)
    )
}
