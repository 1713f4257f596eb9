/*
 * Binds one list row, either as a join request or as a shimmering skeleton. The constructor fixes
 * which layout becomes the item view, based on the view type. For a request row, bind fills the
 * avatar, names, follower, following and post counts, and a comma-separated list of groups, and
 * hides optional views that have no data. The approve and decline buttons send the request's uuid
 * to the shared listener.
 */
package com.belvarex.community.groups.requests.ui

import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.R
import com.belvarex.community.databinding.GroupJoinRequestRowBinding
import com.belvarex.community.databinding.GroupJoinRequestSkeletonBinding
import com.belvarex.community.groups.common.model.JoinRequest
import com.belvarex.community.post.data.model.Group
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

class JoinRequestsViewHolder(
    private val rowBinding: GroupJoinRequestRowBinding,
    private val skeletonBinding: GroupJoinRequestSkeletonBinding,
    private val viewType: Int,
    private val listener: JoinRequestsListener
) : ClickableViewHolder<Any, JoinRequestsViewHolder>(
    // 0 is the loading (skeleton) view type, anything else a request row
    when (viewType) {
        0 -> skeletonBinding.root
        else -> rowBinding.root
    }
) {

    override fun bind(item: Any) {
        // Any view type other than 1 goes to the shimmer branch.
        if (viewType == 1) {
            when (item) {
                is JoinRequest -> {
                    rowBinding.ivUserImage.setUserAvatar(item.avatarUrl)
                    rowBinding.tvUserName.text = item.username
                    // Views are hidden when empty and shown again when filled, so a recycled row
                    // that once hid its name shows the next one.
                    item.name?.let {
                        rowBinding.tvName.text = it
                        rowBinding.tvName.visibility = View.VISIBLE
                    } ?: run {
                        hideView(rowBinding.tvName)
                    }
                    // A missing count is shown as the string "0"; the format string gets followers
                    // first, then following.
                    rowBinding.tvFollowingFollowers.text = String.format(
                        `$InternalALPlugin`.getStringNoDefaultValue(
                            itemView.context,
                            R.string.groups_followers_following
                        ),
                        item.totalFollowers ?: "0",
                        item.totalFollowing ?: "0"
                    )
                    rowBinding.tvNumberOfPosts.text = String.format(
                        `$InternalALPlugin`.getStringNoDefaultValue(
                            itemView.context,
                            R.string.groups_posts_on_connect
                        ),
                        item.totalPosts ?: "0"
                    )

                    // Group lines also hide and show again per item, so a recycled row doesn't
                    // keep the previous request's groups.
                    renderGroupsMemberOf(item.groups)

                    // Click listeners are set again on every bind, so a recycled row acts on the
                    // request it currently shows.
                    rowBinding.btnApprove.setOnClickListener {
                        // A request with no uuid is passed on as an empty string, not skipped.
                        listener.approveRequest(item.uuid ?: "")
                    }

                    rowBinding.btnDecline.setOnClickListener {
                        listener.rejectRequest(item.uuid ?: "")
                    }
                }
            }
        } else {
            // The shimmer starts on every skeleton bind; nothing here stops it.
            skeletonBinding.groupViewShimmer.startShimmer()
        }
    }

    // A null or empty list hides the view. For groups titled A and B, the text builds up as
    // "<prefix> A, B," and the last comma is then removed, giving "<prefix> A, B".
    private fun renderGroupsMemberOf(groups: List<Group>?) {
        groups?.let {
            if (it.isNotEmpty()) {
                var description =
                    `$InternalALPlugin`.getStringNoDefaultValue(itemView.context, R.string.groups_group_member_of)
                it.forEach { group ->
                    description = "$description ${group.title},"
                }

                rowBinding.tvGroupDescription.text = description.removeSuffix(",")
                rowBinding.tvGroupDescription.visibility = View.VISIBLE
            } else {
                hideView(rowBinding.tvGroupDescription)
            }
        } ?: run {
            hideView(rowBinding.tvGroupDescription)
        }
    }

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }
}
