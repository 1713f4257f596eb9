/*
 * Acts as the confirm handler for a bottom-sheet dialog: when a model is present it opens that
 * group, and the dialog is dismissed either way.
 */
package com.belvarex.community.groups.search.presentation

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.entry.GroupEntryRouter
import com.belvarex.community.groups.ui.model.GroupUiModel

internal class FirstGroupJoinedDialogConfirmCallback(
    private val model: GroupUiModel?,
    private val activity: GroupsSearchActivity,
    private val analytics: GroupsAnalytics,
) : (BottomSheetDialog) -> Unit {
    override fun invoke(bottomSheetDialog: BottomSheetDialog) {
        // A null model skips both tracking and routing, while a model with no group still routes
        // but records no click.
        model?.let { groupUiModel ->
            groupUiModel.group?.let {
                analytics.trackGroupsSearchClick(it)
            }
            GroupEntryRouter.routeToGroup(activity, groupUiModel)
        }
        bottomSheetDialog.dismiss()
    }
}
