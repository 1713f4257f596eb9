/*
 * Result of tracking a food, with its points, date, optional meal time, a message string resource
 * and an isUpdated flag.
 */
package com.belvarex.food.details.food.presentation

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Food
import java.util.Date

data class Tracked(
    val foodItem: Food,
    val name: String?,
    val points: Int,
    private val servingsText: String?,
    val trackedDate: Date,
    val timeOfDay: TimeOfDay?,
    val trackedStringRes: Int,
    val isUpdated: Boolean
)
