package com.belvarex.food.details.food.presentation

import com.belvarex.food.common.model.TimeOfDay

/**
 * Model class for selectedMealTime in [State]
 */
data class SelectedMealTime(val timeOfDay: TimeOfDay)
