/*
 * Fills the "MealRecommender" placeholder with a recommendation card, but only while the meal
 * recommendation experiment says to display it. The card gets the caller's modifier plus a grey
 * background and padding, and an analytics instance taken from the app component.
 */
package com.belvarex.myday.plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.belvarex.foundation.getAppComponent
import com.belvarex.mealrecommender.ui.RecommendationCard
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.experiment.MydayMealRecommendExperiment
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

object MealRecommendationPlaceholderPlugin : MolePlaceholderPlugin {
    override val placeholderName: String = "MealRecommender"

    @Composable
    override fun compose(modifier: Modifier) {
        // When the flag is false, this composable emits no UI at all.
        if (MydayMealRecommendExperiment.isDisplayRecommender) {
            val context = LocalContext.current
            // The background is applied before the padding, so the padded area is grey as well.
            RecommendationCard(
                modifier = modifier
                    .background(WWTheme.systemTokens.bgGrey.colorRef)
                    .padding(
                        horizontal = Spacing16.dimen,
                        vertical = Spacing8.dimen
                    ),
                analytics = context.getAppComponent().analytics()
            )
        }
    }
}
