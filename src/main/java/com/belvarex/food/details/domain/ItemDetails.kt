/*
 * Holds the state behind a details screen: the shown item and its tracking entry, dates, portion,
 * search origin and program plan. The mapper and the favorite logic read it to build repository
 * requests.
 */
package com.belvarex.food.details.domain

import com.belvarex.food.common.model.HasIngredientType
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.model.isTrackedItem
import com.belvarex.foundation.auth.user.model.ProgramPlan

import java.util.Date

interface ItemDetails<out T : TrackableItem> : HasIngredientType {
    val item:               T
    val entryId:            String?
    val trackerDate:        Date
    /**
     * The mapper sends an empty portion id as null.
     */
    val portionId:          String
    val portionSize:        Float
    /**
     * An empty value means no original date, and the mapper then falls back to the tracker date.
     */
    val originalTrackedDate: String
    val minTrackingDate:    Date
    val servingSize:        Float?
    val isMissingInfo:      Boolean
    val searchPosition:     Int
    val searchQuery:        String
    val programPlan:        ProgramPlan
    val vegetableServings:  Float?

    fun isTrackedItem(): Boolean = item.isTrackedItem()
}
