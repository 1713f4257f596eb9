/*
 * Binds one GroupUser to a search row: avatar, username, display name and a followers/following
 * line. The username and name views are set to GONE when their text is null or empty, so rows
 * without them collapse instead of leaving blank space.
 */
package com.belvarex.community.groups.addmembers.search.ui

import android.view.View

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.databinding.GroupsAddMembersSearchRowBinding
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

internal class AddMembersSearchVH(private val binding: GroupsAddMembersSearchRowBinding) : ClickableViewHolder<GroupUser, AddMembersSearchVH>(binding.root) {

    override fun bind(item: GroupUser) {
        setAvatar(item.avatarURL)
        setUsername(item.username)
        setName(item.name)
        setFollowersFollowing(item)
    }

    private fun setAvatar(avatarUrl: String?) {
        binding.memberImage.setUserAvatar(avatarUrl)
    }

    private fun setUsername(username: String?) {
        if (!username.isNullOrEmpty()) {
            binding.memberUsername.visibility = View.VISIBLE
            binding.memberUsername.text = username
        } else {
            binding.memberUsername.visibility = View.GONE
        }
    }

    private fun setName(name: String?) {
        if (!name.isNullOrEmpty()) {
            binding.memberName.visibility = View.VISIBLE
            binding.memberName.text = name
        } else {
            binding.memberName.visibility = View.GONE
        }
    }

    /**
     * Fills the groups_followers_following string with followers first and following second; a
     * missing item or count shows as "0", so 12 followers and no following count gives 12 and 0.
     */
    private fun setFollowersFollowing(item: GroupUser?) {
        binding.tvFollowersFollowing.text = String.format(`$InternalALPlugin`.getStringNoDefaultValue(itemView.context, R.string.groups_followers_following), item?.totalFollowers ?: "0", item?.totalFollowing ?: "0")
    }
}
