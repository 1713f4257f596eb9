/*
 * Builds a DineOut whose name is read from a string resource.
 */
package com.belvarex.food.mealplanning.addtoyourplan.presentation

import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.mealplanning.data.model.DineOut

object DineOutMapper {
    /**
     * nameRes defaults to the takeout label. Because it comes before context, callers that skip it
     * must pass context by name.
     */
    fun getDineOut(
        nameRes: Int = R.string.meal_planning_add_to_plan_takeout,
        context: Context
    ) =
        DineOut(
            name = `$InternalALPlugin`.getStringNoDefaultValue(context, nameRes)
        )
}
