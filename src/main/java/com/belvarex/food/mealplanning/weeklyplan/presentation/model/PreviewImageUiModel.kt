/*
 * Holds, for each of three preview image slots, a visibility flag, an optional image URL and an
 * optional alternate integer value.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation.model

data class PreviewImageUiModel(

    val previewImageOneVisible: Boolean,
    val previewImageTwoVisible: Boolean,
    val previewImageThreeVisible: Boolean,

    val previewImageOneUrl: String?,
    val previewImageOneAlternate: Int?,
    val previewImageTwoUrl: String?,
    val previewImageTwoAlternate: Int?,
    val previewImageThreeUrl: String?,
    val previewImageThreeAlternate: Int?
)
