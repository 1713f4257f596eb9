/*
 * Supplies a fixed meal plate model for the balance design plan, with constant point labels and an
 * accessibility description resource.
 */
package com.belvarex.onboarding.composeplanresults.data

import com.belvarex.onboarding.R
import com.belvarex.uicomponents.views.model.MealData
import com.belvarex.uicomponents.views.model.MealDataPoint

class MealDataRepository {
    /**
     * Takes no input and builds a new MealData on each call, always with the same values.
     */
    internal fun getBalanceDesignMealData(): MealData =
        MealData(
            pointsTopLeft = MealDataPoint("0"),
            pointsTopRight = MealDataPoint("5"),
            pointsBottomLeft = MealDataPoint("1"),
            contentDescription = R.string.program_results_meal_plan_plate_ada,
        )
}
