/*
 * Wraps an onClick lambda so that invoking this object simply calls it.
 */
package com.belvarex.mealrecommender.ui

internal class MealRecommenderViewClickAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
