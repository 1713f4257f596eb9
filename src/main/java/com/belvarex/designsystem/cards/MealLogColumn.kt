/*
 * Renders a list of meal-log entries as one bordered card. A Surface with the card shape, the card
 * background and a 1dp border wraps a shadowed Column. Each entry becomes its own padded section
 * showing MealLogCard.MealLogCardDataRow, titled from its type's label resource. A 1dp divider
 * sits between consecutive entries. The Surface merges its descendants' semantics, so
 * accessibility services read the whole card as one node.
 */
package com.belvarex.designsystem.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.effects.shadow
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.WWPaddingValues

object MealLogColumn {

    /**
     * One entry of the column: all three fields pass unchanged to MealLogCardDataRow, and type
     * also supplies the row title through its labelRes.
     */
    data class Data(
        val type: MealLogCard.CardType,
        val nutritionType: MealLogCard.NutritionType,
        val nutritionData: MealLogCard.NutritionData,
    )

    /**
     * Being an operator invoke, this lets callers write MealLogColumn(list); an empty list still
     * draws the bordered Surface, just with no rows.
     */
    @Composable
    operator fun invoke(
        mealLogData: List<Data>,
        modifier: Modifier = Modifier,
        paddingValues: WWPaddingValues? = null,
    ) {
        Surface(
            modifier =
                modifier
                    .wrapContentHeight()
                    .semantics(mergeDescendants = true) {},
            shape = CardDefaults.shape,
            color = CardDefaults.background,
            border = BorderStroke(1.dp, WWTheme.systemTokens.border.colorRef),
        ) {
            // Fills the Surface's width and draws the Raised elevation shadow with a medium
            // rounded shape behind all rows.
            Column(
                modifier = Modifier.then(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .shadow(
                            Elevation.Raised,
                            WWShape.RoundedCornerShape(Radius.Medium),
                        )
                )
            ) {
                // Rows render in list order; index is used only to decide whether a divider
                // follows.
                mealLogData.forEachIndexed { index, data ->
                    val dividerTestTag = "divider"
                    val nutritionValueRow = `$InternalALPlugin`.getStringCompose(data.type.labelRes)
                    // When paddingValues is given it fully replaces the default, which pads only
                    // vertically by Spacing20 and leaves no horizontal inset.
                    Column(
                        modifier =
                            Modifier
                                .background(CardDefaults.background.colorRef)
                                .then(
                                    if (paddingValues != null) Modifier.padding(paddingValues.paddingValues)
                                    else Modifier.padding(vertical = Spacing20.dimen)
                                )
                    ) {
                        MealLogCard.MealLogCardDataRow(
                            type = data.type,
                            nutritionType = data.nutritionType,
                            nutritionData = data.nutritionData,
                            titleText = nutritionValueRow,
                        )
                    }
                    // Divider between rows, none after the last one
                    val isLastCard = index == mealLogData.lastIndex
                    if (mealLogData.size > 1 && !isLastCard) {
                        // The wrapper paints the card background across the full width, so the
                        // Spacing16 inset on each side of the line shows that background.
                        Column(
                            modifier =
                                Modifier.fillMaxWidth().background(CardDefaults.background.colorRef)
                        ) {
                            HorizontalDivider(
                                modifier =
                                    Modifier.fillMaxWidth()
                                        .testTag(dividerTestTag)
                                        .padding(horizontal = Spacing16.dimen),
                                thickness = 1.dp,
                                color = WWTheme.systemTokens.border.colorRef,
                            )
                        }
                    }
                }
            }
        }
    }
}
