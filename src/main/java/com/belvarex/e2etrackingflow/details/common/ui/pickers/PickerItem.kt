/*
 * Holds one picker column: its id, the label to preselect, and the labels to show.
 */
package com.belvarex.e2etrackingflow.details.common.ui.pickers

data class PickerItem(
    val id: String = "",
    val preSelectedItem: String = "",
    val items: List<String>
)
