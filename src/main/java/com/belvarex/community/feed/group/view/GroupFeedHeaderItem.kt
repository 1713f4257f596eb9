/*
 * Header row for a group feed that renders member avatars with the member count and, for owners or
 * admins whose feature flag is on, an add-member button and pending-request badge. Add and pending
 * taps go to the Listener; tapping members tracks an analytics event and opens the member list
 * from the hosting GroupFeedActivity.
 */
package com.belvarex.community.feed.group.view

import android.view.View

import com.belvarex.community.R
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.databinding.GroupsFeedHeaderViewBinding
import com.belvarex.community.feed.group.GroupFeedActivity
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.groupinfo.memberlist.ui.MemberListActivity
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.presentation.extensions.clickWithDebounce
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.functional.unwrap
import com.xwray.groupie.viewbinding.BindableItem

class GroupFeedHeaderItem(
    private val group: Group,
    private val listener: Listener
) : BindableItem<GroupsFeedHeaderViewBinding>() {

    override fun bind(viewBinding: GroupsFeedHeaderViewBinding, position: Int) {
        // Missing members or counts fall back to an empty list and zero, so a null pending count
        // hides the badge.
        val members = group.members.orEmpty()
        val membersCount = group.memberCount ?: 0
        val pendingCount = group.pending ?: 0

        // && binds tighter than ||, so either an enabled owner flag with an owner, or an enabled
        // admin flag with an admin, qualifies.
        if (CommunityFeature.CONNECT_GROUPS_OWNER.isEnabled() && group.isOwner ||
            CommunityFeature.CONNECT_GROUPS_ADMIN.isEnabled() && group.isAdmin
        ) {
            viewBinding.btnAddMember.visibility = View.VISIBLE
            if (pendingCount > 0) {
                viewBinding.rlPendingRequests.visibility = View.VISIBLE
                viewBinding.tvPendingRequestCount.text = pendingCount.toString()
            } else
                viewBinding.rlPendingRequests.visibility = View.GONE

            // Runs before render below, so any reduced avatar cap applies to this render.
            checkAvatarsOverflow(viewBinding)
        } else {
            viewBinding.btnAddMember.visibility = View.GONE
            viewBinding.rlPendingRequests.visibility = View.GONE
        }

        viewBinding.membersView.render(members, membersCount)

        viewBinding.rlPendingRequests.setOnClickListener {
            listener.pendingRequests()
        }

        viewBinding.btnAddMember.clickWithDebounce({
            listener.addMembers()
        })

        viewBinding.membersView.setOnClickListener {
            // Does nothing if the context does not unwrap to a GroupFeedActivity.
            viewBinding.root.context.unwrap(GroupFeedActivity::class.java)?.let { activity ->
                activity.appComponent.analytics().let {
                    GroupsAnalytics(it)
                }.trackGroupViewMembers(group)
                activity.startActivity(MemberListActivity.newIntent(activity, group))
            }
        }
    }

    override fun initializeViewBinding(view: View): GroupsFeedHeaderViewBinding {
        return GroupsFeedHeaderViewBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.groups_feed_header_view
    }

    private fun checkAvatarsOverflow(viewBinding: GroupsFeedHeaderViewBinding) {
        if (!isSpaceAvatarsAvailable(viewBinding))
            viewBinding.membersView.maxAvatarsCount = 3
    }

    private fun isSpaceAvatarsAvailable(viewBinding: GroupsFeedHeaderViewBinding): Boolean {
        viewBinding.root.context.unwrap(GroupFeedActivity::class.java)?.let {
            val device = UIUtil.getSmallestWidthDp(it)
            val paddingWidthDp = 32
            val titleWidthDp = 155
            val feedPaddingDp = 48
            // Reserved space is 32+155+48 = 235dp; e.g. a 360dp smallest width leaves 125 > 72 and
            // keeps the avatars, while 300dp leaves 65 and caps them at three.
            if (device - (paddingWidthDp + titleWidthDp + feedPaddingDp) > 72f)
                return true
        } ?: return false
        return false
    }

    interface Listener {
        fun addMembers()
        fun pendingRequests()
    }
}
