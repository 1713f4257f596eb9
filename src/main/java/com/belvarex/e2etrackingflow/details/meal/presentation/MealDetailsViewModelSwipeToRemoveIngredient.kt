package com.belvarex.e2etrackingflow.details.meal.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.DetailsMenuUiModel
import com.belvarex.e2etrackingflow.details.meal.domain.MealItemDetails

/**
 * Rebuilds the loaded view after an ingredient is swiped away.
 */
internal class MealDetailsViewModelSwipeToRemoveIngredient(
    private val mealItemDetails: MealItemDetails,
    private val viewModel: MealDetailsViewModel
) : (State) -> State {
    /**
     * Unlike the other rebuilds, doneButtonState is left as it was.
     */
    override fun invoke(currentState: State) = currentState.copy(
        view = Success(
            DataLoad(
                detailsMenuUiModel = DetailsMenuUiModel(
                    displayNameCustomizable = mealItemDetails.item.isFavorite,
                    isBackFromDetails = true
                ),
                items = mealItemDetails.item.items,
                note = mealItemDetails.item.note ?: "",
                mealPoints = mealItemDetails.item.points,
                bdsGlp1FoodInfoUiModel = viewModel.bdsGlp1FoodInfoListUiModelMapper(mealItemDetails.item),
                detailsHeaderItemViewModel = viewModel.detailsHeaderUiModelMapper(mealItemDetails),
                notesItemViewModel = viewModel.noteMapping(mealItemDetails)
            )
        )
    )
}
