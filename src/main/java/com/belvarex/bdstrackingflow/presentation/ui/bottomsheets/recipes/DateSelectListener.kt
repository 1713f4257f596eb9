/*
 * Handles a date chosen in the recipe bottom sheet by logging the change, remembering the new date
 * and dispatching it to the recipe details view model as year, month and day.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.runtime.MutableState

import com.belvarex.e2etrackingflow.details.recipe.analytics.RecipeDetailsAnalytics
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.utils.toYearMonthDay

import java.util.Date

private class DateSelectListener(
    private val analytics: RecipeDetailsAnalytics,
    private val previousSelectedDate: MutableState<Date>,
    private val viewModel: RecipeDetailsViewModel,
) : (Date) -> Unit {

    override fun invoke(date: Date) {
        // This runs before the state is overwritten, so the event gets both the old date and the
        // new one.
        analytics.trackSelectDateAction(
            previousSelectedDate.value,
            date
        )

        // Because the state is shared, the next call treats this date as the previous one.
        previousSelectedDate.value = date

        // The callback gets year, month and dayOfMonth, so the view model receives separate parts
        // rather than a Date.
        date.toYearMonthDay { year, month, dayOfMonth ->
            viewModel.dispatch(
                Action.SelectDate(year, month, dayOfMonth)
            )
        }
    }

}
