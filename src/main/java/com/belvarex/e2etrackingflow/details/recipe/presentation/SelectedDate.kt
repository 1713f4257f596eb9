/*
 * Pairs a date with a minimum tracking date; only date is public.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import java.util.Date

data class SelectedDate(
    val date: Date,
    private val minTrackingDate: Date
)
