/*
 * Click handler for the first-group-joined bottom sheet. When a group is given, it tracks a search
 * click, only if the model carries a group, and routes to that group.
 */
package com.belvarex.community.connect.search.ui

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.entry.GroupEntryRouter
import com.belvarex.community.groups.ui.model.GroupUiModel

internal class GroupJoinedDialogAction(
    private val firstJoinedGroup: GroupUiModel?,
    private val activity: ConnectSearchActivity,
    private val groupsAnalytics: GroupsAnalytics,
) : (BottomSheetDialog) -> Unit {
    override fun invoke(bottomSheetDialog: BottomSheetDialog) {
        firstJoinedGroup?.let { groupUiModel ->
            groupUiModel.group?.let {
                groupsAnalytics.trackGroupsSearchClick(it)
            }
            GroupEntryRouter.routeToGroup(activity, groupUiModel)
        }
        // Dismissal runs even when firstJoinedGroup is null, so the sheet always closes.
        bottomSheetDialog.dismiss()
    }
}
