/*
 * Reports true as soon as any ingredient's food has an inactive portion; ingredients with no food
 * or portions are skipped.
 */
package com.belvarex.food.details.common

import com.belvarex.food.recipes.model.Ingredient

fun List<Ingredient>.isAnyRecipePortionsObsolete(): Boolean {
    this.forEach { ingredient ->
        val portions = ingredient.food?.portions
        if (portions?.isAnyPortionObsolete() == true) return true
    }
    return false
}
