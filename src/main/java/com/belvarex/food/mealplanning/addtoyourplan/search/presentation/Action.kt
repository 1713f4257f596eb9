/*
 * Sealed set of actions for the add-to-plan search screen: load it, run a text query, pick a tag
 * with its filter string, or save an item to a weekday.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.presentation

import androidx.annotation.StringRes
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.mealplanning.data.model.WeekDay

sealed class Action {
    object Load : Action()
    data class Search(
        val query: String
    ) : Action()

    /**
     * tagTitle is a string resource id, which CategoryChipHandle.isZeroPointsTag compares against
     * the zero-points tag.
     */
    data class SearchResult(
        val filters: String,
        @StringRes val tagTitle: Int
    ) : Action()

    data class SavePlan(
        val weekDay: WeekDay,
        val item: TrackableItem
    ) : Action()
}
