/*
 * Handles a tap on the card's chevron by asking the view model to toggle expansion, then logging
 * the matching analytics action.
 */
package com.belvarex.mealrecommender.ui

import androidx.compose.runtime.State

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenData
import com.belvarex.mealrecommender.analytics.MealRecommenderAnalytics.MealRecommenderAction
import com.belvarex.mealrecommender.analytics.trackCardAction

internal class RecommendationCardExpandClick(
    private val viewModel: MealRecommenderCardViewModel,
    private val analytics: Analytics,
    private val screenData: ScreenData.Immutable,
    private val uiState: State<RecommendationCardUiModel>
) : () -> Unit {
    override fun invoke() {
        viewModel.onExpandClick()
        // A true isExpanded is logged as a collapse, so this branch treats the value read after
        // onExpandClick as the state from before the tap.
        if (uiState.value.isExpanded) {
            analytics.trackCardAction(MealRecommenderAction.MEAL_REC_CARD_COLLAPSE, screenData)
        } else {
            analytics.trackCardAction(MealRecommenderAction.MEAL_REC_CARD_EXPAND, screenData)
        }
    }
}
