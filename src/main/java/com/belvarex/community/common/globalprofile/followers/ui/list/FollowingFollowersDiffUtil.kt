package com.belvarex.community.common.globalprofile.followers.ui.list

import androidx.recyclerview.widget.DiffUtil
import com.belvarex.community.user.model.CommunityUser

/**
 * A member of the row is the same when the uuid is; shown the same when nothing of the member changed.
 */
class FollowingFollowersDiffUtil : DiffUtil.ItemCallback<CommunityUser>() {
    override fun areItemsTheSame(oldItem: CommunityUser, newItem: CommunityUser): Boolean = oldItem.uuid == newItem.uuid

    override fun areContentsTheSame(oldItem: CommunityUser, newItem: CommunityUser): Boolean = oldItem == newItem
}
