/*
 * Forwards a chosen portion and serving count to the activity's view model as a SelectServings
 * action.
 */
package com.belvarex.food.details.food.presentation

import com.belvarex.food.foods.model.Portion

internal class SelectServingsHandler(private val activity: FoodDetailsActivity) :
    (Portion, Float) -> Unit {
    override fun invoke(portion: Portion, selectedServings: Float) {
        activity.viewModel.dispatch(Action.SelectServings(portion, selectedServings))
    }
}
