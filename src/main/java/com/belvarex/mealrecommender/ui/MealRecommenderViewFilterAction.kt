package com.belvarex.mealrecommender.ui

/**
 * No-op filter callback; the FilterType passed in is ignored.
 */
internal object MealRecommenderViewFilterAction : (FilterType) -> Unit {
    override fun invoke(it: FilterType) {
    }
}
