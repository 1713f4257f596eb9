/*
 * Holds a date together with a minimum tracking date as one value.
 */
package com.belvarex.food.details.recipe.presentation

import java.util.Date

data class SelectedDate(val date: Date, val minTrackingDate: Date)
