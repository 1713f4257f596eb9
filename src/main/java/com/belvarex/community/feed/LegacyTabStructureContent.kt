/*
 * Renders the groups browsing screen for the connect feed. Search, joined-group and category
 * clicks go to the fragment's handlers, and the screen uses the fragment's group view model.
 * Joined groups and categories are fixed when the object is built, so new lists need a new
 * instance.
 */
package com.belvarex.community.feed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.community.groups.browsegroups.browse.ui.BrowseGroupsScreen
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.community.post.data.model.GroupsCategory
import com.belvarex.foundation.getAppComponent

internal class LegacyTabStructureContent(
    private val fragment: ConnectFragment,
    private val joinedGroups: List<GroupUiModel>,
    private val groupCategories: List<GroupsCategory>
) {

    @Composable
    operator fun invoke() {
        val spyScreen = LocalContext.current
            .getAppComponent()
            .analytics()
        // The content is wrapped in an analytics screen call named connect_group_feed. The
        // analytics come from the app component of the current composition's context.
        spyScreen.screen(ScreenName("connect_group_feed")) {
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

}
