/*
 * Represents one weekday filter option: a string resource for its label, an English short day
 * name, and a Compose-observable selection flag that starts unchecked.
 */
package com.belvarex.workshopfinder.presentation.utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class DayFilterModel(
    private val id: Int,
    val title: Int,
    val day: String,
    initialChecked: Boolean = false
) {
    var isSelected by mutableStateOf(initialChecked)
}
