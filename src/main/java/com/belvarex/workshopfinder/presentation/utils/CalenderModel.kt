/*
 * Holds one calendar day built by DateUtils.getCalenderData: its Date, preformatted day number and
 * weekday label, and a selection flag kept in Compose state so that toggling it recomposes
 * readers.
 */
package com.belvarex.workshopfinder.presentation.utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.Date

class CalenderModel(
    val id: Int,
    val date: Date,
    val displayNumberValue: String,
    val displayLettersValue: String,
    initialChecked: Boolean
) {
    var isSelected: Boolean by mutableStateOf(initialChecked)
}
