/*
 * Picks the screen for a group from its joined status: joined members open the group feed, and
 * everyone else opens the group info screen.
 */
package com.belvarex.community.groups.entry

import android.content.Context
import android.content.Intent
import com.belvarex.community.feed.group.GroupFeedActivity
import com.belvarex.community.groups.groupinfo.ui.GroupInfoActivity
import com.belvarex.community.groups.ui.model.GroupUiModel

/**
 * Consumers of this object need to list `GroupFeedActivity` and `GroupInfoActivity` in their Manifest
 */
object GroupEntryRouter {
    /**
     * Starts the activity at once with the given context.
     */
    fun routeToGroup(context: Context, groupUiModel: GroupUiModel) {
        context.startActivity(getGroupIntent(context, groupUiModel))
    }

    /**
     * Any status other than JOINED leads to the info screen; a null group throws at the !! before
     * an intent is built.
     */
    fun getGroupIntent(context: Context, groupUiModel: GroupUiModel): Intent =
            if (groupUiModel.joinedStatus == GroupUiModel.GroupJoinedStatus.JOINED) {
                GroupFeedActivity.newIntent(context, groupUiModel.group!!, false)
            } else {
                GroupInfoActivity.newIntent(context, groupUiModel.group!!, GroupInfoActivity.From.OTHER)
            }
}
