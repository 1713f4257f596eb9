/*
 * Holds one day as a string, and equality compares that string.
 */
package com.belvarex.food.settings.ui

data class WeeklyAllowanceResetDayOption(
    val day: String
)
