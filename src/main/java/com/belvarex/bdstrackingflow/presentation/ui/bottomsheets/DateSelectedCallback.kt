/*
 * Turns a year, month and day callback into the view model's date selection action.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import com.belvarex.e2etrackingflow.details.food.presentation.Action
import com.belvarex.e2etrackingflow.details.food.presentation.FoodDetailsViewModel

private class DateSelectedCallback(
    private val viewModel: FoodDetailsViewModel,
) : Function3<Int, Int, Int, Unit> {
    override fun invoke(
        year: Int,
        month: Int,
        day: Int,
    ) {
        // The three values are forwarded as received, with no checks or conversion here.
        viewModel.dispatch(Action.SelectDate(year, month, day))
    }
}
