/*
 * Reducer that swaps the loaded meal screen data for a fresh DataLoad built from the given meal
 * details and sets doneIngredientAction to Success. The header, note and nutrition-info models
 * come from mapper functions on the passed view model, which are called when the reducer runs.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.DetailsMenuUiModel
import com.belvarex.e2etrackingflow.details.meal.domain.MealItemDetails

internal class MealDetailsViewModelDisplayNameChange(
    private val mealItemDetails: MealItemDetails,
    private val viewModel: MealDetailsViewModel
) : (State) -> State {
    /**
     * A null note is stored as an empty string, and the menu is always marked editable.
     */
    override fun invoke(currentState: State) = currentState.copy(
        load = Success(
            DataLoad(
                menuUiModel = DetailsMenuUiModel(

                    isFavored = mealItemDetails.item.isFavorite,
                    isEditable = true
                ),
                mealItems = mealItemDetails.item.items,
                note = mealItemDetails.item.note ?: "",
                points = mealItemDetails.item.points,
                bdsGlp1FoodInfoListUiModel = viewModel.bdsGlp1FoodInfoListUiModelMapper(mealItemDetails.item),
                detailsHeaderUiModel = viewModel.detailsHeaderUiModelMapper(mealItemDetails),
                noteUiModel = viewModel.noteMapping(mealItemDetails)

            )
        ),
        doneIngredientAction = Success(
            DoneIngredientAction
        )
    )
}
