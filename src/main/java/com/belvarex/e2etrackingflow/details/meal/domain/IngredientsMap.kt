/*
 * Totals vegetable servings over the map's tracked items, counting null as zero.
 */
package com.belvarex.e2etrackingflow.details.meal.domain

import com.belvarex.food.common.model.TrackedItem

val Map<String, TrackedItem>.vegetableServings: Float
    get() = values.sumByDouble { it.vegetableServings?.toDouble() ?: 0.0 }.toFloat()
