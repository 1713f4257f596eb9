/*
 * One recommended recipe as shown on the card: identifiers, title, image URL, points and food
 * source type.
 */
package com.belvarex.mealrecommender.ui

import com.belvarex.food.common.FoodSourceType

internal data class Recipe constructor(
    val id: String,
    val title: String,
    val imageUrl: String,
    val points: Int,
    val portionId: String,
    val sourceType: FoodSourceType
)
