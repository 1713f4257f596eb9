/*
 * Wraps the card content in a full-width, content-height Surface with the medium shape and a fully
 * transparent color. Its invoke needs an AnimatedVisibilityScope, which becomes the receiver of
 * the body, and otherwise only forwards the constructor values to a new
 * MealRecommenderViewContent.
 */
package com.belvarex.mealrecommender.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenData
import com.belvarex.designsystem.effects.Surface
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor

internal class MealRecommenderViewSurface(
    val filterScrollState: ScrollState,
    val uiState: RecommendationCardUiModel,
    val analytics: Analytics,
    val screenData: ScreenData.Immutable,
    val showAllRecipeClicked: () -> Unit,
    val feedbackClicked: (Boolean) -> Unit,
    val onFilterButtonClicked: (FilterType) -> Unit
) {
    @Composable
    operator fun invoke(animationScope: AnimatedVisibilityScope) = with(animationScope) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = WWTheme.shapes.medium,
            color = NamedColor.WhiteTransparent(0f)
        ) {
            // Built anew on each composition and called directly, so it composes inline inside
            // Surface; the arguments are positional and must follow the Content constructor order.
            MealRecommenderViewContent(
                filterScrollState,
                uiState,
                analytics,
                screenData,
                showAllRecipeClicked,
                feedbackClicked,
                onFilterButtonClicked
            ).invoke()
        }
    }
}
