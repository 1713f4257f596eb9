/*
 * Adapts the view model to a three-Int callback: each call dispatches Action.SelectDate with year,
 * month and day unchanged.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import kotlin.jvm.internal.Lambda

internal class MealDetailsSelectDateLambda(
    private val viewModel: MealDetailsViewModel
) : Lambda<Unit>(3), Function3<Int, Int, Int, Unit> {

    override fun invoke(year: Int, month: Int, day: Int) {
        viewModel.dispatch(Action.SelectDate(year, month, day))
    }
}
