/*
 * Wraps the chosen TimeOfDay, so instances compare equal by that single value.
 */
package com.belvarex.e2etrackingflow.details.food.presentation

import com.belvarex.food.common.model.TimeOfDay

data class SelectedMealTime(val timeOfDay: TimeOfDay)
