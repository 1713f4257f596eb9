/*
 * Flags a meal list when any item has no points or an inactive portion, returning at the first
 * match.
 */
package com.belvarex.food.details.common

import com.belvarex.food.meals.model.MealItem

fun List<MealItem>.isAnyMealPortionsObsolete(): Boolean {
    this.forEach { item ->
        if (item.points == null || item.getPortion()?.isPortionObsolete() == true) {
            return true
        }
    }

    return false
}
