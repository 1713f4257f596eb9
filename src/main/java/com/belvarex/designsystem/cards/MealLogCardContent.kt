/*
 * Renders the body of a meal log card: a column holding the data row and, when expandedContent is
 * given, an animated section beneath it. The MutableTransitionState showExpandedContent ties the
 * two together. A card click on the row runs MealLogCardToggleExpanded, which flips that state,
 * and AnimatedVisibility watches the same state to show or hide the extra content. The row's title
 * is customTitle when it is set, otherwise label, and range becomes its label text.
 */
package com.belvarex.designsystem.cards

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.belvarex.designsystem.cards.MealLogCard.CardType
import com.belvarex.designsystem.cards.MealLogCard.NutritionData
import com.belvarex.designsystem.cards.MealLogCard.NutritionType
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.WWPaddingValues

/**
 * Content composable for MealLogCard.
 * Displays the main data row and the optional expandable content.
 *
 * @param expandedContent Optional composable content to show when card is expanded.
 */
internal class MealLogCardContent(
    private val paddingValues: WWPaddingValues?,
    private val type: CardType,
    private val nutritionType: NutritionType,
    private val nutritionData: NutritionData,
    private val customTitle: String?,
    private val label: String?,
    private val range: String?,
    private val isHeading: Boolean,
    private val plusButtonAda: String?,
    private val isPlusVisible: Boolean,
    private val isPlusClickEnabled: Boolean,
    private val onPlusClick: (() -> Unit)?,
    private val isCardClickEnabled: Boolean,
    private val customTitleColor: NamedColor?,
    private val expandedContent: (@Composable ColumnScope.() -> Unit)?,
    private val onCardClick: (() -> Unit)?,
    private val showExpandedContent: MutableTransitionState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A non-null paddingValues is applied exactly as given. A null one falls back to vertical
        // Spacing20 padding with no horizontal inset.
        val rowPadding = paddingValues?.let { Modifier.padding(it.paddingValues) }
            ?: Modifier.padding(vertical = Spacing20.dimen)
        // The card click is always wrapped in the toggle, even when onCardClick is null, so
        // tapping the row still flips showExpandedContent.
        Column(
            modifier = rowPadding,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Main content row
            MealLogCard.MealLogCardDataRow(
                type = type,
                nutritionType = nutritionType,
                nutritionData = nutritionData,
                titleText = customTitle ?: label,
                labelText = range,
                isTitleHeading = isHeading,
                plusButtonAda = plusButtonAda,
                isPlusIconVisible = isPlusVisible,
                isPlusRippleEnabled = isPlusClickEnabled,
                onPlusClick = onPlusClick,
                isCardRippleEnabled = isCardClickEnabled,
                textColorOverride = customTitleColor,
                onCardClick = MealLogCardToggleExpanded(onCardClick, showExpandedContent)
            )

            // With no expandedContent, nothing is composed here, although clicks still change the
            // state. On enter, the content slides down, expands from the top and fades in from 0.3
            // alpha. On exit, it slides out, shrinks and fades out fully. The
            // AnimatedVisibilityScope receiver is passed on as this.
            expandedContent?.let { content ->
                AnimatedVisibility(
                    visibleState = showExpandedContent,
                    enter =
                        slideInVertically() + expandVertically(expandFrom = Alignment.Top) +
                            fadeIn(initialAlpha = 0.3f),
                    exit = slideOutVertically() + shrinkVertically() + fadeOut(),
                ) { MealLogCardExpandedContent(content).invoke(this) }
            }
        }
    }
}
