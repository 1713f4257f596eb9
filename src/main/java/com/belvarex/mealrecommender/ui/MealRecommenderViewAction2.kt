/*
 * Shared no-argument callback object; calling it performs no action at all.
 */
package com.belvarex.mealrecommender.ui

internal object MealRecommenderViewAction2 : () -> Unit {
    override fun invoke() {
    }
}
