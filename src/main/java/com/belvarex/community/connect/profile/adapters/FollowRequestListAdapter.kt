/*
 * Shows pending follow requests, one row per CommunityUser held in the base adapter's mItems. Each
 * holder's bind wires the avatar and username to onTapUser, and the approve and deny buttons to
 * the matching Listener callbacks. The hosting screen implements Listener and decides what approve
 * or deny does. The row-level click and long-press hooks both return false, so row actions come
 * only from the listeners set in bind.
 */
package com.belvarex.community.connect.profile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.R
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

/**
 * Adapter for the list of users pending a follow.
 *
 */
class FollowRequestListAdapter(
    context: Context,
    private val listener: Listener
) : AbstractRecyclerViewAdapter<CommunityUser, FollowRequestListAdapter.FollowRequestViewHolder>(context) {

    /**
     * Each callback receives the user bound to the row whose view was tapped.
     */
    interface Listener {
        fun onTapUser(user: CommunityUser)
        fun onApproveFollow(user: CommunityUser)
        fun onDenyFollow(user: CommunityUser)
    }

    /**
     * The view lookups run once per holder, and the same views are reused each time the holder is
     * rebound to another user.
     */
    inner class FollowRequestViewHolder(itemView: View) : ClickableViewHolder<CommunityUser, FollowRequestViewHolder>(itemView) {
        private val senderUserImage: UserAvatarImageView = itemView.findViewById(R.id.follow_request_sender_user_image)
        private val userName: TextView = itemView.findViewById(R.id.follow_request_user_name)
        private val userInfo: TextView = itemView.findViewById(R.id.follow_request_user_info)
        private val requestApprove = itemView.findViewById<ImageButton>(R.id.follow_request_approve)
        private val requestDeny = itemView.findViewById<ImageButton>(R.id.follow_request_deny)

        /**
         * Listeners are reassigned on every bind, so a recycled holder reports the user it shows
         * now rather than the one it showed before.
         */
        override fun bind(user: CommunityUser) {
            senderUserImage.setOnClickListener {
                listener.onTapUser(user)
            }
            userName.setOnClickListener {
                listener.onTapUser(user)
            }
            requestApprove.setOnClickListener {
                approveFollow(user)
            }
            requestDeny.setOnClickListener {
                denyFollow(user)
            }
            senderUserImage.setUserAvatar(user.avatarURL)
            userName.text = user.username
            // With a null or empty name, such as "", the info line is set to GONE, which also
            // removes its space from the row.
            if (!user.name.isNullOrEmpty()) {
                userInfo.visibility = View.VISIBLE
                userInfo.text = user.name
            } else {
                userInfo.visibility = View.GONE
            }
        }

        /**
         * Approve and deny only forward to the listener, so the row keeps no request state.
         */
        private fun approveFollow(user: CommunityUser) {
            listener.onApproveFollow(user)
        }

        private fun denyFollow(user: CommunityUser) {
            listener.onDenyFollow(user)
        }
    }

    /**
     * Taps on the whole row are left unhandled, because the avatar, name and buttons carry their
     * own listeners.
     */
    override fun onItemClick(holder: FollowRequestViewHolder, position: Int): Boolean {
        return false
    }

    override fun onItemLongPress(holder: FollowRequestViewHolder, position: Int): Boolean {
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowRequestViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.follow_request_list_item, parent, false)
        return FollowRequestViewHolder(view)
    }

    /**
     * Exposes the base class's mItems typed as a read-only List.
     */
    val items: List<CommunityUser> get() = mItems
}
