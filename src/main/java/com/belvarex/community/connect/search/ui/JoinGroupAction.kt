/*
 * Join callback for group results. Analytics are tracked only when the model carries a group, but
 * JoinGroup with the groupId is dispatched every time.
 */
package com.belvarex.community.connect.search.ui

import com.belvarex.community.connect.search.presentation.Action
import com.belvarex.community.groups.ui.model.GroupUiModel

internal class JoinGroupAction(private val activity: ConnectSearchActivity) : (GroupUiModel) -> Unit {
    override fun invoke(groupUiModel: GroupUiModel) {
        groupUiModel.group?.let { activity.groupsAnalytics.trackGroupJoin(it) }
        activity.viewModel.dispatch(Action.JoinGroup(groupUiModel.groupId))
    }
}
