/*
 * Handles a see-more tap by setting the caller-owned flag that shows the recipes bottom sheet,
 * then logging the tap. Only true is ever written here, so nothing in this class sets the flag
 * back to false.
 */
package com.belvarex.mealrecommender.ui

import androidx.compose.runtime.MutableState

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenData
import com.belvarex.mealrecommender.analytics.MealRecommenderAnalytics.MealRecommenderAction
import com.belvarex.mealrecommender.analytics.trackCardAction

internal class RecommendationCardSeeMoreClick(
    private val analytics: Analytics,
    private val screenData: ScreenData.Immutable,
    private val showRecipesBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showRecipesBottomSheet.value = true
        analytics.trackCardAction(MealRecommenderAction.MEAL_REC_CARD_SEE_MORE_TAP, screenData)
    }
}
