/*
 * UI state for a recommendation card: meal filter, recipe lists, loading, expansion and feedback
 * flags, plus a private error. getFilterText turns one filter type into display text.
 */
package com.belvarex.mealrecommender.ui

import androidx.compose.runtime.Composable
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.mealrecommender.getPointsText

internal data class RecommendationCardUiModel(
    val mealFilter: MealFilter = MealFilter(),
    val allRecipes: List<Recipe> = emptyList(),
    val carouselRecipes: List<Recipe> = emptyList(),
    val isLoading: Boolean = false,
    private val error: String? = null,
    val isExpanded: Boolean = true,
    val shouldShowFeedback: Boolean = true,
) {
    @Composable
    fun getFilterText(filterType: FilterType) = when (filterType) {
        FilterType.MEAL_TIME -> `$InternalALPlugin`.getStringCompose(mealFilter.mealTime.displayName)
        FilterType.MAIN_INGREDIENT -> `$InternalALPlugin`.getStringCompose(mealFilter.ingredient.displayName)
        // Points text comes from getPointsText(true), not from the `$InternalALPlugin` string
        // lookup used for the other two types.
        FilterType.POINTS -> mealFilter.points.getPointsText(true)
    }
}
