/*
 * Binds one GroupUser into a row of the add-members list: an avatar, username and name text that
 * collapse when blank, a followers/following line, and an action icon. The icon depends on two
 * flags fixed when the holder is built, not on the item, so selected, deletion and plain rows need
 * separately built holders.
 */
package com.belvarex.community.groups.addmembers.common.ui

import android.view.View
import com.belvarex.community.R
import com.belvarex.community.databinding.GroupsAddMembersRowBinding
import com.belvarex.community.groups.common.model.GroupUser
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

class AddMembersVH(
        private val binding: GroupsAddMembersRowBinding,
        private val isSelected: Boolean,
        private val isDeletion: Boolean) :
        ClickableViewHolder<GroupUser, AddMembersVH>(binding.root) {
    override fun bind(item: GroupUser) {
        setAvatar(item.avatarURL)
        setUsername(item.username)
        setName(item.name)
        setFollowersFollowing(item)
        setActionIcon(item.isGroupMember)
    }

    private fun setAvatar(avatarUrl: String?) {
        binding.civMembersImage.setUserAvatar(avatarUrl)
    }

    private fun setUsername(username: String?) {
        // Null and empty both hide the view with GONE, so the row keeps no space for it.
        if (username?.isNotEmpty() == true) {
            binding.tvMemberUsername.visibility = View.VISIBLE
            binding.tvMemberUsername.text = username
        } else binding.tvMemberUsername.visibility = View.GONE
    }

    private fun setName(name: String?) {
        if (name?.isNotEmpty() == true) {
            binding.tvMemberName.visibility = View.VISIBLE
            binding.tvMemberName.text = name
        } else binding.tvMemberName.visibility = View.GONE
    }

    private fun setFollowersFollowing(user: GroupUser) {
        // Both counts are turned into strings before formatting, so the resource's placeholders
        // must be string placeholders.
        binding.tvFollowersFollowing.text =
                String.format(itemView.context.getString(R.string.groups_followers_following),
                        user.totalFollowers.toString(),
                        user.totalFollowing.toString())
    }

    private fun setActionIcon(isGroupMember: Boolean) {
        // Members get no action icon at all, whatever the flags say.
        if (isGroupMember) {
            binding.ivAction.visibility = View.GONE
        } else {
            binding.ivAction.visibility = View.VISIBLE
            binding.ivAction.setImageResource(
                    when {
                        isDeletion -> R.drawable.foundation_ic_close
                        isSelected -> R.drawable.ic_check
                        else -> R.drawable.foundation_ic_plus
                    })
        }
    }
}
