/*
 * Passes the picked year, month and day to the view model as a SelectDate action, without checking
 * or converting them.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal class SelectDateHandler(
    private val viewModel: MealDetailsViewModel,
) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, dayOfMonth: Int) {
        viewModel.dispatch(
            action = Action.SelectDate(year, month, dayOfMonth),
        )
    }
}
