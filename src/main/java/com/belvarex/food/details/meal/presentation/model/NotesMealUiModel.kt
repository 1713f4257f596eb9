/*
 * Holds a meal's optional note, swap, flavor boost and restaurant tip texts.
 */
package com.belvarex.food.details.meal.presentation.model

data class NotesMealUiModel(
    val note: String?,
    val swap: String?,
    val flavorBoost: String?,
    val restaurantTip: String?
)
