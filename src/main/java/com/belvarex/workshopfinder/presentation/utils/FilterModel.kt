/*
 * Common base for the time and offering filters: a label resource, an optional icon resource and a
 * Compose-state selection flag.
 */
package com.belvarex.workshopfinder.presentation.utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

sealed class FilterModel(
    private val id: Int,
    val name: Int,
    val icon: Int?,
    initialChecked: Boolean
) {
    var isSelected by mutableStateOf(initialChecked)
}
