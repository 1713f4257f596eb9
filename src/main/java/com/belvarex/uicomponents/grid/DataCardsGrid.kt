/*
 * Lays out CardSection items as a grid of DataCard components, filling rows left to right in list
 * order. The list is split into rows of cardsPerRow, and each card takes its click action and
 * spoken label from its own section.
 */
package com.belvarex.uicomponents.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import com.belvarex.designsystem.cards.DataCard
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

@Composable
fun DataCardsGrid(
    cardDataList: List<CardSection>,
    cardsPerRow: Int,
    hasTrailingIcon: Boolean = false,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.then(
            Modifier.padding(
                start = Spacing16.dimen,
                end = Spacing8.dimen,
                bottom = Spacing8.dimen,
            )
        ),
    ) {
        // chunked throws unless cardsPerRow is above zero, and a short final row is kept, so 5
        // cards at 2 per row give rows of 2, 2 and 1.
        cardDataList.chunked(cardsPerRow).forEach { rowItems ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(top = Spacing8.dimen),
            ) {
                rowItems.forEach { card ->
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.padding(end = Spacing8.dimen).weight(1f),
                    ) {
                        DataCard(
                            type = card.cardType,
                            title = card.title,
                            dataPoint = card.dataPoint,
                            hasTrailingIcon = hasTrailingIcon,
                            onCardClicked = {
                                card.cardClick?.let { it() }
                            },
                            modifier = card.modifier
                                .clearAndSetSemantics {
                                    // Replaces the card's inner semantics so screen readers hear
                                    // one label: the title and adaDescription joined by a comma.
                                    contentDescription = card.title + ", " + card.adaDescription
                                },
                        )
                    }
                }
            }
        }
    }
}
