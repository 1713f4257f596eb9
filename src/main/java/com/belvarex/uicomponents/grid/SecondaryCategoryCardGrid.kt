package com.belvarex.uicomponents.grid

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.cards.CardOrientation
import com.belvarex.designsystem.cards.EditSecondaryCategoryCard
import com.belvarex.designsystem.cards.SecondaryCategoryCard
import com.belvarex.designsystem.emptystates.EmptyCategoryCard
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8

/**
 * A grid of SecondaryCategoryCards with equal column widths. The number of columns is derived
 * from the screen width and [minItemSize], and all cards in a row share the same height.
 *
 * @param cardDataList List of data objects describing each card in the grid.
 * @param minItemSize Minimum width of a single card, used to calculate the number of columns.
 * @param isAdded Passed to the edit card when shown in the nutrition configuration.
 * @param isInNutritionConfig Whether content cards are shown as editable cards.
 * @param modifier Modifier to be applied to the root Grid layout.
 */
@Composable
fun SecondaryCategoryCardGrid(
    cardDataList: List<SecondaryCategoryCardModel>,
    minItemSize: Dp = 100.dp,
    isAdded: Boolean = true,
    isInNutritionConfig: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The same value is used for both column and row gaps, and it also enters the column count
    // below.
    val spacing = Spacing8.dimen
    val horizontalPadding = Spacing16.dimen
    // Uses the configured screen width, not the width actually given to the grid, so the column
    // count ignores any padding or smaller container around this composable.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // Dynamically calculate number of columns based on screen width and minItemSize
    val columns = remember(screenWidth, minItemSize, spacing) {
        ((screenWidth - (horizontalPadding * 2) + spacing) / (minItemSize + spacing)).toInt().coerceAtLeast(1)
    }

    // The grid's own padding of 16dp on each side matches the two horizontalPadding values
    // subtracted in the column count.
    EqualHeightGrid(
        items = cardDataList,
        columns = columns,
        horizontalSpacing = spacing,
        verticalSpacing = spacing,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing16.dimen),
    ) { cardData ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Every card sits in a full-size box so it fills the fixed cell height set in the
            // second pass; this keeps cards in a row visually equal.
            when (cardData.cardType) {
                SecondaryCategoryCardType.CONTENT -> {
                    // In the nutrition configuration, content cards become edit cards and
                    // subtitle, rangeText, thumbnail and tint are not shown.
                    if (isInNutritionConfig) {
                        EditSecondaryCategoryCard(
                            title = cardData.title,
                            icon = cardData.icon,
                            onClick = { cardData.onClick?.invoke() },
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(vertical = Spacing4.dimen),
                            isAdded = isAdded
                        )
                    } else {
                        // A null tint falls back to the inverse grey token, so cards without a
                        // tint still render an icon colour.
                        val tint = cardData.tint ?: WWTheme.systemTokens.iconGreyInverse

                        SecondaryCategoryCard(
                            title = cardData.title,
                            subtitle = cardData.subtitle,
                            range = cardData.rangeText,
                            contentDescription = cardData.contentDescription,
                            icon = cardData.icon,
                            onClick = { cardData.onClick?.invoke() },
                            modifier = Modifier.fillMaxSize().padding(vertical = Spacing4.dimen),
                            orientation = CardOrientation.Vertical,
                            iconTint = tint,
                            thumbnail = cardData.thumbnail,
                        )
                    }
                }

                // The edit card ignores the model's title and icon and always shows the customize
                // strings and edit icon.
                SecondaryCategoryCardType.EDIT -> {
                    EmptyCategoryCard(
                        text = `$InternalALPlugin`.getStringCompose(R.string.customize),
                        centerContent = {
                            androidx.compose.material3.Icon(
                                painter = painterResource(R.drawable.ic_nav_edit),
                                contentDescription = null,
                                modifier = Modifier.size(Spacing24.dimen).align(Alignment.CenterHorizontally),
                                tint = WWTheme.systemTokens.iconGreyInverse.colorRef,
                            )
                        },
                        onClick = { cardData.onClick?.invoke() },
                        contentDescription = `$InternalALPlugin`.getStringCompose(R.string.customize_nutrient_info),
                        modifier = Modifier
                            .padding(vertical = Spacing4.dimen)
                            .fillMaxSize()
                    )
                }

                // Placeholders only fill a grid slot; their semantics are cleared so accessibility
                // services skip them.
                SecondaryCategoryCardType.PLACEHOLDER -> {
                    EmptyCategoryCard(
                        modifier = Modifier
                            .padding(vertical = Spacing4.dimen)
                            .fillMaxSize()
                            .clearAndSetSemantics { },
                    )
                }
            }
        }
    }
}


/**
 * A grid that lays out items in rows with equal column widths and ensures that all rendered cards
 * in the same row have the same height, by taking the maximum height of the row and enforcing
 * a fixed height for all items in that row.
 *
 * @param items The list of items to display.
 * @param columns The number of columns in each row. Must be a positive integer.
 * @param horizontalSpacing The space between columns.
 * @param verticalSpacing The space between rows.
 * @param modifier The modifier to be applied to the layout.
 * @param itemContent The composable content for each item. Layout alignment and size are
 *   controlled by the grid. The height of each item in a row will be forced to the maximum
 *   height of the items in that row, and the width will be equal to the calculated column width.
 */
@Composable
private fun <T> EqualHeightGrid(
    items: List<T>,
    columns: Int,
    horizontalSpacing: Dp,
    verticalSpacing: Dp,
    modifier: Modifier = Modifier,
    itemContent: @Composable (T) -> Unit
) {
    // Use a SubcomposeLayout to get measurements for two passes.
    SubcomposeLayout(modifier = modifier) { constraints ->
        // Convert dp to pixels for spacing.
        val hSpacingPx = horizontalSpacing.roundToPx()
        // Rounding each spacing separately can leave a few pixels unused at the right edge,
        // because columnWidth is also rounded down by integer division.
        val vSpacingPx = verticalSpacing.roundToPx()
        // Calculate the width for each item based on the number of columns.
        val columnWidth = (constraints.maxWidth - (hSpacingPx * (columns - 1)))/ columns

        // 1. Measurement Pass: Measure each item with a fixed width and unbounded height
        // to determine its natural height.

        // Fixed outer width, unbounded height.
        val firstPassItemConstraints = Constraints.fixedWidth(columnWidth)
        // The last row may hold fewer than columns items; its items keep columnWidth and the rest
        // of the row stays empty rather than stretching.
        val rowGroups = items.chunked(columns)
        // The maximum height of each row, taken from the first pass.
        val rowHeights = mutableListOf<Int>()
        // A list where each element is a group of measured items for a single row.
        val measuredRows = rowGroups.mapIndexed { rowIndex, row ->

            val measuredItems = row.mapIndexed { itemInRowIndex, item ->
                val id = "row$rowIndex-item$itemInRowIndex"
                // Each slot id must be unique within this layout pass; the "-final" suffix keeps
                // the second-pass ids distinct from these, so every item is composed twice per
                // measurement.
                val measurable = subcompose(id) { itemContent(item) }.first()
                measurable.measure(firstPassItemConstraints)
            }

            // Determine the maximum height for the current row.
            val maxHeight = measuredItems.maxOf { it.height }

            // 2. Measurement Pass 2: Re-measure each item with a fixed height
            // and fixed width, using the max height from the first pass.
            val secondPassItemConstraints = Constraints.fixed(columnWidth, maxHeight)
            val equalHeightItems = row.mapIndexed { itemInRowIndex, item ->
                val id = "row$rowIndex-item$itemInRowIndex-final"
                // A separate composition is used because a measurable can be measured only once
                // per pass, so the first-pass result cannot be re-measured with the row height.
                val measurable = subcompose(id) { itemContent(item) }.first()
                measurable.measure(secondPassItemConstraints)
            }

            // Only rows that were measured add a height, so rowHeights and measuredRows stay the
            // same length and are read by the same index during placement.
            rowHeights.add(maxHeight)
            equalHeightItems
        }

        // Now, measure the total layout dimensions using the row heights.
        val totalHeight = rowHeights.sum() + (vSpacingPx * (rowHeights.size - 1).coerceAtLeast(0))

        // Layout the components.
        layout(constraints.maxWidth, totalHeight) {
            // Rows stack from the top; y advances by the row's max height, which every item in the
            // row now has.
            var yPosition = 0
            measuredRows.forEachIndexed { rowIndex, rowItems ->
                var xPosition = 0
                val maxHeightForCurrentRow = rowHeights[rowIndex]

                // Every item in a row shares columnWidth, so advancing by the item width plus
                // spacing lines up columns across all rows.
                rowItems.forEach { measurable ->
                    measurable.placeRelative(x = xPosition, y = yPosition)
                    xPosition += measurable.width + hSpacingPx
                }

                // Spacing is also added after the last row; this is harmless because totalHeight
                // already omits it.
                yPosition += maxHeightForCurrentRow + vSpacingPx
            }
        }
    }
}
