/*
 * Lays out removable filter pills in a wrapping row, and each pill reports its own model back when
 * its remove action is tapped.
 */
package com.belvarex.food.browse.discoverrecipes.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.belvarex.food.browse.browseresults.presentation.FilterPillView
import com.belvarex.food.browse.browseresults.presentation.model.FilterPillModel
import com.belvarex.food.browse.browseresultsnew.ui.getFilterTag

@Composable
fun BrowseResultsChipWrappers(
    filterPills: List<FilterPillModel>,
    modifier: Modifier = Modifier,
    onRemoveClicked : (filterModel: FilterPillModel) -> Unit
) {
    FlowRow(
        modifier = modifier,
        mainAxisSpacing = 16.dp,
        crossAxisSpacing = 16.dp
    ) {
        // Each pill's test tag comes from its text, so two pills with the same text share a tag.
        filterPills.forEach { model ->
            FilterPillView(
                model.text,
                { onRemoveClicked(model) },
                Modifier.testTag( getFilterTag((model.text)) )

            )
        }
    }
}
