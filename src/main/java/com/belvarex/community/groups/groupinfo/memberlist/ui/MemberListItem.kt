/*
 * Groupie list row that shows one group member's avatar, username and name, and passes that member
 * to the callback when the row is tapped.
 */
package com.belvarex.community.groups.groupinfo.memberlist.ui

import android.view.View
import com.belvarex.community.R
import com.belvarex.community.databinding.MemberListItemBinding
import com.belvarex.community.groups.common.model.GroupUser
import com.xwray.groupie.viewbinding.BindableItem

class MemberListItem(
    private val groupUser: GroupUser,
    private val callback: MemberListCallback
) : BindableItem<MemberListItemBinding>() {

    override fun getLayout() = R.layout.member_list_item

    override fun bind(
        viewBinding: MemberListItemBinding,
        position: Int
    ) {
        viewBinding.apply {
            memberListItem.setAvatarImage(groupUser.avatarURL)
            memberListItem.setUsername(groupUser.username)
            memberListItem.setUserBio(groupUser.name)
            // The listener is set again on every bind, so a recycled row replaces its old listener
            // and reports the member it now shows.
            root.setOnClickListener {
                callback.onMemberClicked(groupUser)
            }
        }
    }

    override fun initializeViewBinding(view: View): MemberListItemBinding {
        return MemberListItemBinding.bind(view)
    }
}
