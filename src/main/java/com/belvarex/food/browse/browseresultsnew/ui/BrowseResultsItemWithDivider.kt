/*
 * Draws one browse-results food row in a full-width column. When the row is not the first, it puts
 * a horizontally inset divider above it, so a list of these rows shows a single separator between
 * neighbours.
 */
package com.belvarex.food.browse.browseresultsnew.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsFoodUiModel
import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsSwipeConfig
import com.belvarex.theme.WWTheme

@Composable
fun BrowseResultsItemWithDivider(
    index: Int,
    item: BrowseResultsFoodUiModel,
    onItemClicked: (BrowseResultsFoodUiModel) -> Unit,
    config: BrowseResultsSwipeConfig?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Every item except the first one is separated from the previous one by a divider
        if (index != 0) {
            // The divider is inset 16dp on each side with no vertical padding, so it stops short
            // of the screen edges and adds only its own thickness between rows.
            Divider(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 0.dp
                ),
                color = WWTheme.wwColors.ww530,
                startIndent = 0.dp
            )
        }
        // The click lambda passes the row's model on to onItemClicked. BrowseResultFoodItem draws
        // the row content itself.
        BrowseResultFoodItem(item, { onItemClicked(it) })
    }
}
