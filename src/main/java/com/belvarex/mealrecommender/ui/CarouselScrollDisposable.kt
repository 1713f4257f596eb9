/*
 * Logs a card-scroll analytics action when Compose disposes the effect that returned this object,
 * so the event fires when the effect leaves composition or restarts, not when it starts.
 */
package com.belvarex.mealrecommender.ui

import androidx.compose.runtime.DisposableEffectResult

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenData
import com.belvarex.mealrecommender.analytics.MealRecommenderAnalytics.MealRecommenderAction
import com.belvarex.mealrecommender.analytics.trackCardAction

class CarouselScrollDisposable(
    private val analytics: Analytics,
    private val screenData: ScreenData.Immutable
) : DisposableEffectResult {
    override fun dispose() {
        analytics.trackCardAction(MealRecommenderAction.MEAL_REC_CARD_SCROLL, screenData)
    }
}
