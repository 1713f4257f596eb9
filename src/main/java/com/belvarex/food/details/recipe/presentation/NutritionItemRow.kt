/*
 * Compose row that shows a nutrition item's GLP tag row beside a tiny food point coin. The produce
 * and protein wrappers are unwrapped to their values for GlpTagRow, and the points go to the coin
 * unchanged.
 */
package com.belvarex.food.details.recipe.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.tagsbadges.GlpTagRow
import com.belvarex.designsystem.tagsbadges.pointcoins.PointCoin
import com.belvarex.designsystem.tagsbadges.pointcoins.PointSize
import com.belvarex.designsystem.tagsbadges.pointcoins.PointType
import com.belvarex.glp1.nutrition.model.Item
import com.belvarex.theme.spacing.Spacing8

internal class NutritionItemRow(
    private val nutritionItem: Item
) : @Composable () -> Unit {
    /**
     * Implements a composable function type, so an instance can be passed wherever a composable
     * lambda is expected.
     */
    @Composable
    override fun invoke() {
        // Children sit Spacing8 apart and are centred vertically, and the 10 dp end padding leaves
        // room after the last child.
        Row(modifier = Modifier.padding(end = 10.dp), horizontalArrangement = Arrangement.spacedBy(space = Spacing8.dimen), verticalAlignment = Alignment.CenterVertically) {
            GlpTagRow(
                produce = nutritionItem.produce.value,
                protein = nutritionItem.protein.value
            )

            PointCoin(pointType = PointType.FOOD, pointSize = PointSize.TINY, points = nutritionItem.points)
        }
    }
}
