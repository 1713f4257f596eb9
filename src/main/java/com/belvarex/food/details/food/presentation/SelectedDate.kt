package com.belvarex.food.details.food.presentation

import java.util.Date

/**
 * Model class for selectedDate in [State]
 */
data class SelectedDate(val date: Date, val minTrackingDate: Date)
