/*
 * Holds a chosen Date together with a minTrackingDate, compared by value.
 */
package com.belvarex.food.details.meal.presentation

import java.util.Date

data class SelectedDate(val date: Date, val minTrackingDate: Date)
