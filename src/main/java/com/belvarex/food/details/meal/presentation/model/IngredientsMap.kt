/*
 * Totals vegetable servings over a map's tracked items, counting null servings as zero.
 */
package com.belvarex.food.details.meal.presentation.model

import com.belvarex.food.common.model.TrackedItem

val Map<String, TrackedItem>.vegetableServings: Float
    get() = values.sumOf { (it.vegetableServings ?: 0f).toDouble() }.toFloat()
