/*
 * Lays out the groups tab as one vertically scrolling column: a search button, then the joined
 * groups as tappable rows, then the category grid. Apart from the scroll position it holds no
 * state of its own. Every tap is passed up through the callbacks it receives.
 */
package com.belvarex.community.groups.browsegroups.browse.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.community.R
import com.belvarex.community.common.ui.bds.SearchBarButton
import com.belvarex.community.groups.browsegroups.browse.ui.components.BrowseCategoriesSection
import com.belvarex.community.groups.browsegroups.browse.ui.components.CategoryLayoutType
import com.belvarex.community.groups.groupinfo.presentation.GroupInfoViewModel
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.community.post.data.model.GroupsCategory
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle

/**
 * The Connect groups tab: a search bar, the member's joined groups (each opens its group) and the
 * group categories (each opens its category). Written from its callers (ConnectBrowseGroupsContent).
 */
@Composable
fun BrowseGroupsScreen(
    onSearchClicked: () -> Unit,
    joinedGroups: List<GroupUiModel>,
    viewModel: GroupInfoViewModel,
    onJoinedGroupSelected: (GroupUiModel) -> Unit,
    groupsCategories: List<GroupsCategory>,
    onCategorySelected: (GroupsCategory) -> Unit
) {
    // The whole column scrolls as one, so the categories section sits below all the joined groups
    // and has no scroller of its own.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        SearchBarButton(text = stringResource(R.string.search), onSearchClicked = onSearchClicked)
        // With no joined groups, the heading and rows are left out and the categories follow the
        // search bar directly.
        if (joinedGroups.isNotEmpty()) {
            WWText(
                text = stringResource(R.string.groups),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.bodyLarge
            )
            joinedGroups.forEach { group ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { onJoinedGroupSelected(group) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    WWText(
                        text = group.title,
                        modifier = Modifier.weight(1f),
                        color = WWTheme.systemTokens.textDarkInverse,
                        style = WWTextStyle.bodyLarge
                    )
                    chevronRightIcon()
                }
            }
        }
        // CategoryLayoutType.GRID selects the grid form of the categories section, and a tap on a
        // category goes straight to onCategorySelected.
        BrowseCategoriesSection(groupsCategories, CategoryLayoutType.GRID, onCategorySelected)
    }
}
