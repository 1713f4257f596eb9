/*
 * Renders one browse-result row as a full-width clickable row, with the item's name (the query
 * text passed for highlighting) and description stacked on the left and a nutrition indicator on
 * the right. The indicator is chosen by context.hasGlp() each time the row composes. When it is
 * true, a GLP tag row is built from the item's glpNutritionData. Otherwise a coin view is inflated
 * from a view-binding layout and hosted through AndroidView. A click anywhere on the row passes
 * the whole item to onItemClicked.
 */
package com.belvarex.food.browse.browseresultsnew.ui

import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.belvarex.designsystem.tagsbadges.GlpTagRow
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsFoodUiModel
import com.belvarex.food.browse.browseresults.presentation.model.glpNutritionData
import com.belvarex.food.common.util.highlightQueryInTitle
import com.belvarex.food.hasGlp
import com.belvarex.foundation.databinding.ItemPointsCoinBinding
import com.belvarex.theme.WWTheme

@Composable
fun BrowseResultFoodItem(
    item: BrowseResultsFoodUiModel,
    onItemClicked: (BrowseResultsFoodUiModel) -> Unit,
) {
    val boldColor = WWTheme.wwColors.ww000
    // clickable comes before padding, so the 16dp padding is part of the touch target, and the
    // background likewise fills the padded area; rows are at least 64dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = 64.dp)
            .background(WWTheme.wwColors.ww500)
            .clickable { onItemClicked(item) }
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column only the width left after the indicator, so long text
        // is held to two lines rather than pushing the indicator out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Both colour arguments are the same ww000 value as boldColor.
            val annotatedString = highlightQueryInTitle(item.name, item.textToHighlight, WWTheme.wwColors.ww000, WWTheme.wwColors.ww000)
            BodyText2(text = annotatedString, color = boldColor, maxLines = 2)
            Caption1(text = item.description, color = WWTheme.wwColors.ww540, maxLines = 2)
        }
        val context = LocalContext.current
        if (context.hasGlp()) {
            // Read from obsoleteFoodResult; only the produce and protein values reach the tag row.
            val glpNutritionData = item.obsoleteFoodResult.glpNutritionData
            GlpTagRow(glpNutritionData.produce.value, glpNutritionData.protein.value)
        } else {
            AndroidView(
                factory = {
                    // inflated with the composition's context rather than the factory argument
                    ItemPointsCoinBinding.inflate(LayoutInflater.from(context)).zeroPointCoinImage.apply {
                        // coinType and coinSize are set only in the factory, so update never
                        // changes them after the view is first created.
                        coinType = 0
                        coinSize = 0
                        vegetableServings = item.vegetableServings
                        // Points are set here in the factory and again in update, so a later
                        // change to item.points on a reused composition reaches the coin; update
                        // refreshes both points and vegetableServings.
                        updatePoints(item.points.toString())
                    }
                },
                modifier = Modifier
                    .padding(start = 16.dp)
                    .wrapContentSize(),
                update = { coin ->
                    coin.vegetableServings = item.vegetableServings
                    coin.updatePoints(item.points.toString())
                }
            )
        }
    }
}
