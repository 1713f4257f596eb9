/*
 * Immutable chip data whose value defaults to its label and starts unselected.
 */
package com.belvarex.uicomponents.search

data class FilterSortChip(
    val label: String,
    val value: String = label,
    val contentDescription: String? = null,
    val selected: Boolean = false
)
