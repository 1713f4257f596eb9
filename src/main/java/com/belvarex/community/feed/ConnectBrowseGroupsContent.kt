/*
 * Wraps the browse-groups screen as a composable function object, passing it the joined groups and
 * categories it was built with and routing search, joined-group and category clicks to the
 * fragment's handlers.
 */
package com.belvarex.community.feed

import androidx.compose.runtime.Composable
import com.belvarex.community.groups.browsegroups.browse.ui.BrowseGroupsScreen
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.community.post.data.model.GroupsCategory

/**
 * The lists are held as given, so showing different groups or categories needs a new instance.
 */
internal class ConnectBrowseGroupsContent(
    private val fragment: ConnectFragment,
    private val joinedGroups: List<GroupUiModel>,
    private val groupCategories: List<GroupsCategory>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        BrowseGroupsScreen(
            onSearchClicked = fragment::onSearchClicked,
            joinedGroups = joinedGroups,
            viewModel = fragment.groupViewModel,
            onJoinedGroupSelected = fragment::onJoinedGroupSelected,
            groupsCategories = groupCategories,
            onCategorySelected = fragment::onCategoryClicked
        )
    }
}
