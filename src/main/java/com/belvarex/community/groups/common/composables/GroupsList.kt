/*
 * Renders a scrollable vertical list of groups with one row per GroupUiModel, separated by
 * dividers and followed by an optional footer. The caller owns the LazyListState, so the scroll
 * position is kept outside this composable. Click callbacks receive the tapped group itself rather
 * than its index.
 */
package com.belvarex.community.groups.common.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.belvarex.community.common.ui.semanticColors
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.theme.WWTheme

@Composable
fun GroupsList(
    listState: LazyListState,
    groups: List<GroupUiModel>,
    onItemClicked: (GroupUiModel) -> Unit,
    onJoinClicked: (GroupUiModel) -> Unit,
    modifier: Modifier = Modifier,
    listFooterItem: (@Composable () -> Unit)? = null
) {
    LazyColumn(
        modifier = modifier
            .fillMaxHeight()
            .testTag("groups_list"),
        state = listState
    ) {
        // contentType returns null for every row, so all group rows share one content type.
        itemsIndexed(
            items = groups,
            contentType = { _, _ ->
                null
            }
        ) { index, group ->
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                GroupInfoItemView(
                    groupUiModel = group,
                    onItemClicked = { onItemClicked(group) },
                    onJoinClicked = { onJoinClicked(group) },
                )
            }
            // Draws dividers only between rows. With 3 groups, lastIndex is 2, so dividers follow
            // rows 0 and 1 only.
            if (index < groups.lastIndex) {
                Divider(
                    color = WWTheme.semanticColors.dividerColor
                )
            }
        }
        // This slot is added even when listFooterItem is null, in which case it emits nothing. It
        // also appears after an empty list.
        item {
            listFooterItem?.invoke()
        }
    }
}
