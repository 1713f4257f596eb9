/*
 * Wraps the trackable item whose details the screen should show.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation

import com.belvarex.food.common.model.TrackableItem

data class ViewItemDetails(
    val trackableItem: TrackableItem
)
