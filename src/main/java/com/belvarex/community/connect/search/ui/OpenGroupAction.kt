/*
 * Group click callback. It records a search click in analytics when the model has a group, then
 * opens the group screen in either case.
 */
package com.belvarex.community.connect.search.ui

import com.belvarex.community.groups.ui.model.GroupUiModel

internal class OpenGroupAction(private val activity: ConnectSearchActivity) : (GroupUiModel) -> Unit {
    override fun invoke(groupUiModel: GroupUiModel) {
        groupUiModel.group?.let { activity.groupsAnalytics.trackGroupsSearchClick(it) }
        activity.openGroupActivity(groupUiModel)
    }
}
