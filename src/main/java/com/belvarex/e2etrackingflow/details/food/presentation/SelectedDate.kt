/*
 * Pairs a chosen date with a private minimum tracking date, which still takes part in equality.
 */
package com.belvarex.e2etrackingflow.details.food.presentation

import java.util.Date

data class SelectedDate(val date: Date, private val minTrackingDate: Date)
