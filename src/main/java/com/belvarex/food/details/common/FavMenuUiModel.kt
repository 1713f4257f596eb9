/*
 * Immutable pair of enabled and saved flags with value equality.
 */
package com.belvarex.food.details.common

data class FavMenuUiModel(
    val isEnabled: Boolean,
    val isSaved: Boolean
)
