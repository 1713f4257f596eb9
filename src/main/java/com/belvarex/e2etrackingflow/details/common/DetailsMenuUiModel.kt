/*
 * Holds the favourite and editable flags for a details menu.
 */
package com.belvarex.e2etrackingflow.details.common

data class DetailsMenuUiModel(
    val isFavored: Boolean,
    val isEditable: Boolean,
)
