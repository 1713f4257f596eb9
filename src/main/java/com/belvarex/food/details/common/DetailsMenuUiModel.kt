/*
 * Immutable pair of favored and editable flags with value equality.
 */
package com.belvarex.food.details.common

data class DetailsMenuUiModel(
    val isFavored: Boolean,
    val isEditable: Boolean
)
