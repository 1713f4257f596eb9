/*
 * Compose cards for a horizontal meal-recommendation carousel. MealRecommenderCarouselCards is a
 * shared container with a fixed width, a grey raised surface and a centered column, and the other
 * two cards fill it with their own content. MealRecommenderLastCarouselCard shows either a see-all
 * prompt or a suggestion message, depending on how many recipes there are.
 * MealRecommenderFeedbackCarouselCard shows thumbs-up and thumbs-down buttons and reports the
 * choice as a Boolean through its callback.
 */
package com.belvarex.mealrecommender.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.button.SecondaryButton
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.mealrecommender.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * requiredWidth ignores the width limits set by the parent, so cards built on this container stay
 * 242dp wide. The horizontal padding is applied before it in the chain.
 */
@Composable
internal fun MealRecommenderCarouselCards(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = Surface(
    modifier = modifier
        .padding(horizontal = Spacing4.dimen)
        .requiredWidth(width = 242.dp),
    shape = WWTheme.shapes.small,
    color = WWTheme.systemTokens.bgGrey,
    elevation = Elevation.Raised,
) {
    // fillMaxSize together with the Center arrangement and alignment centers the content both
    // vertically and horizontally inside the card.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Spacing16.dimen),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Whatever the caller emits here is stacked vertically inside the Column and centered.
        content()
    }
}

/**
 * Inside the with block, size means recipes.size.
 */
@Composable
internal fun MealRecommenderLastCarouselCard(
    modifier: Modifier = Modifier,
    recipes: List<Recipe>,
    showAllClicked: () -> Unit,
) = with(recipes) {
    // With 11 recipes this is true, so the card shows the see-all title and button. With exactly
    // 10 it is false, so it shows the suggestion title and description.
    val isShowAllCard = size > 10
    // The whole card is clickable, but a tap only calls the callback in the see-all case. In the
    // suggestion case a tap does nothing.
    MealRecommenderCarouselCards(modifier = modifier.clickable {
        if (isShowAllCard) showAllClicked()
    }) {
        WWText(
            text = stringResource(if (isShowAllCard) R.string.meal_recommender_card_see_all_title else R.string.meal_recommender_card_suggestion_title),
            color = WWTheme.systemTokens.textDarkInverse,
            textAlign = TextAlign.Center,
            style = WWTextStyle.labelLarge,
        )
        if (isShowAllCard) {
            // The button calls the same callback as tapping the card, so either one triggers
            // showAllClicked.
            SecondaryButton(
                onClick = { showAllClicked() },
                text = stringResource(R.string.meal_recommender_card_see_all_cta),
                size = ButtonSize.SMALL,
                modifier = Modifier.padding(top = Spacing8.dimen),
            )
        } else {
            // The suggestion case has no action and shows only descriptive text.
            WWText(
                text = stringResource(R.string.meal_recommender_card_suggestion_desc),
                modifier = Modifier.padding(top = Spacing4.dimen),
                color = WWTheme.systemTokens.textGreyInverse,
                textAlign = TextAlign.Center,
                style = WWTextStyle.bodySmall,
            )
        }
    }
}

/**
 * With EnterTransition.None, the card appears with no animation. When shouldShowFeedback turns
 * false, the card stays for 1000ms and then shrinks horizontally, so the neighbouring cards close
 * the gap.
 */
@Composable
fun MealRecommenderFeedbackCarouselCard(
    modifier: Modifier = Modifier,
    index: Int,
    shouldShowFeedback: Boolean,
    feedbackClicked: (Boolean) -> Unit,
) =
    AnimatedVisibility(
        // The feedback card is only shown at carousel position 5.
        visible = index == 5 && shouldShowFeedback,
        enter = EnterTransition.None,
        exit = shrinkHorizontally(
            animationSpec = tween(
                delayMillis = 1_000,
            ),
        ),
    ) {
        // The caller's modifier goes to the container, not to the AnimatedVisibility wrapper.
        MealRecommenderCarouselCards(modifier = modifier) {
            WWText(
                text = stringResource(R.string.meal_recommender_card_feedback_title),
                color = WWTheme.systemTokens.textDarkInverse,
                textAlign = TextAlign.Center,
                style = WWTextStyle.labelLarge,
            )
            // This Row uses a fresh Modifier, so any padding or size passed in is applied only to
            // the card.
            Row(
                modifier = Modifier.padding(vertical = Spacing16.dimen),
                horizontalArrangement = Arrangement.spacedBy(Spacing16.dimen),
                verticalAlignment = Alignment.Top,
            ) {
                // A thumbs-up tap passes true to feedbackClicked. The test tag lets UI tests find
                // this button.
                IconButton(
                    onClick = {
                        feedbackClicked(true)
                    },
                    icon = WWIcon.Tintable.thumbsUp,
                    type = IconButtonType.TERTIARY,
                    modifier = Modifier.testTag("THUMBS_UP_ICON"),
                    contentDescription = stringResource(R.string.meal_recommender_ada_positive_feedback),
                )
                // A thumbs-down tap passes false, so the callback can tell the two answers apart.
                IconButton(
                    onClick = {
                        feedbackClicked(false)
                    },
                    icon = WWIcon.Tintable.thumbsDown,
                    type = IconButtonType.TERTIARY,
                    modifier = Modifier.testTag("THUMBS_DOWN_ICON"),
                    contentDescription = stringResource(R.string.meal_recommender_ada_negative_feedback),
                )
            }
        }
    }
