/*
 * Draws the meal recommender card: a salad image layered behind a header row with a title, a
 * subtitle and a chevron button, and the full recommendation surface below it only while
 * uiState.isExpanded is true. The chevron runs onClick. The filter scroll state, analytics, screen
 * data and the remaining callbacks pass through unchanged to MealRecommenderViewSurface. Expansion
 * is read from uiState on each composition, so the card changes shape only when the caller
 * supplies a new model.
 */
package com.belvarex.mealrecommender.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenData
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.mealrecommender.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Holds every input as a field so the card can be called as RecommendationCardContent(...)(). It
 * keeps no state of its own, so isExpanded must change in uiState for the card to open or close.
 */
internal class RecommendationCardContent(
    private val uiState: RecommendationCardUiModel,
    private val onClick: () -> Unit,
    private val filterScrollState: ScrollState,
    private val analytics: Analytics,
    private val screenData: ScreenData.Immutable,
    private val showAllRecipeClicked: () -> Unit,
    private val feedbackClicked: (isPositive: Boolean) -> Unit,
    private val onFilterButtonClicked: (FilterType) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Box stacks its children in order, so the Image drawn first sits behind the header
        // Column.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // When collapsed, the image is clipped to a 70.dp band. ContentScale.None keeps it at
            // its natural size, so expanding reveals more of the image instead of scaling it. A
            // null content description marks it as decorative for accessibility services.
            Image(
                modifier = (if (uiState.isExpanded) Modifier else Modifier.height(70.dp))
                    .align(Alignment.TopEnd),
                contentScale = ContentScale.None,
                contentDescription = null,
                alignment = Alignment.TopCenter,
                painter = painterResource(id = R.drawable.meal_recommender_salad)
            )
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // SpaceBetween pins the text column to the start and the chevron button to the
                // end, and both are centered vertically.
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // There is no end padding here; the gap before the chevron comes from
                    // SpaceBetween and the button's own end padding.
                    Column(
                        modifier =
                        Modifier.padding(
                            start = Spacing16.dimen,
                            top = Spacing12.dimen,
                            bottom = Spacing12.dimen
                        ),
                        verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
                        horizontalAlignment = Alignment.Start
                    ) {
                        WWText(
                            text = `$InternalALPlugin`.getStringCompose(R.string.meal_recommender_card_title),
                            color = WWTheme.systemTokens.textBlueCornInverse,
                            style = WWTextStyle.overline,
                        )
                        WWText(
                            text = `$InternalALPlugin`.getStringCompose(R.string.meal_recommender_card_subtitle),
                            color = WWTheme.systemTokens.textBlueCornInverse,
                            style = WWTextStyle.headerSmall,
                        )
                    }
                    // The icon points up while expanded and down while collapsed. onClick is
                    // called as given, so this composable never flips isExpanded itself.
                    IconButton(
                        onClick = onClick,
                        icon = if (uiState.isExpanded) WWIcon.Tintable.chevronUp else WWIcon.Tintable.chevronDown,
                        type = IconButtonType.SECONDARY_ELEVATED,
                        modifier = Modifier.padding(end = Spacing16.dimen),
                        contentDescription = `$InternalALPlugin`.getStringCompose(
                            if (uiState.isExpanded) {
                                R.string.meal_recommender_ada_chevron_expand
                            } else {
                                R.string.meal_recommender_ada_chevron_collapse
                            }
                        ),
                    )
                }
                // The surface stays composed during the shrink animation and leaves composition
                // once it ends. invoke(this) hands it the AnimatedVisibilityScope receiver of this
                // block.
                AnimatedVisibility(
                    visible = uiState.isExpanded,
                    modifier = Modifier.background(Color.Transparent),
                    enter = expandVertically(),
                    exit = shrinkVertically()
                ) {
                    // Arguments are positional, so their order must match the parameter order of
                    // MealRecommenderViewSurface.
                    MealRecommenderViewSurface(
                        filterScrollState,
                        uiState,
                        analytics,
                        screenData,
                        showAllRecipeClicked,
                        feedbackClicked,
                        onFilterButtonClicked
                    ).invoke(this)
                }
            }
        }
    }
}
