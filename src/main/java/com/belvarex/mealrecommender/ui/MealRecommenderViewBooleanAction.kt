/*
 * Callback object that takes a Boolean, ignores it and does nothing.
 */
package com.belvarex.mealrecommender.ui

internal object MealRecommenderViewBooleanAction : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
    }
}
