/*
 * A no-argument callback object whose invoke has an empty body.
 */
package com.belvarex.mealrecommender.ui

internal object MealRecommenderViewAction1 : () -> Unit {
    override fun invoke() {
    }
}
