/*
 * Renders a tab inside screen, passing the app component's analytics and the connect_group_feed
 * screen name. Inside that wrapper it shows browse-groups content built from the fragment, joined
 * groups and group categories.
 */
package com.belvarex.community.feed

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.community.post.data.model.GroupsCategory
import com.belvarex.foundation.getAppComponent

private class ExperimentTabContent(
    private val fragment: ConnectFragment,
    private val joinedGroups: List<GroupUiModel>,
    private val groupCategories: List<GroupsCategory>,
) {
    @Composable
    fun Content() {
        screen(
            LocalContext.current.getAppComponent().analytics(),
            ScreenName("connect_group_feed"),
        ) {
            // The trailing () invokes the constructed value, so its content is emitted within
            // screen's content lambda.
            ConnectBrowseGroupsContent(fragment, joinedGroups, groupCategories)()
        }
    }
}
