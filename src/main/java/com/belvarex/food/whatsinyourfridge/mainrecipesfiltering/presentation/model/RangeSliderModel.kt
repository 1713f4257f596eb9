/*
 * Holds the two slider bounds as display text, so the upper bound can be a label rather than a
 * number.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model

data class RangeSliderModel(
    val minValue: String,
    val maxValue: String
)
