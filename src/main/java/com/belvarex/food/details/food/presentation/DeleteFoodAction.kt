/*
 * Callback that forwards a delete request to the activity's view model.
 */
package com.belvarex.food.details.food.presentation

internal class DeleteFoodAction(private val activity: FoodDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.dispatch(Action.Delete)
    }
}
