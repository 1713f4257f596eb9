/*
 * Supplies fixed meal data for the guide: three point values and an accessibility string resource,
 * with no storage or input behind them.
 */
package com.belvarex.program_guide.data

import com.belvarex.program_guide.R
import com.belvarex.uicomponents.views.model.MealData
import com.belvarex.uicomponents.views.model.MealDataPoint

class MealDataRepository {

    /**
     * A getter, so each read builds a new MealData. Only the third point, "0", passes true.
     */
    internal val mealData: MealData
        get() {
            return MealData(
                MealDataPoint("1"),
                MealDataPoint("5"),
                MealDataPoint("0", true),
                R.string.program_guide_food_point_image_alt_ada
            )
        }
}
