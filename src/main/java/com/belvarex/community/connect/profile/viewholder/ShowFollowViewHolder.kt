/*
 * Fills a clickable list row from a CommunityUser with the avatar, the username and, when present,
 * the user's name.
 */
package com.belvarex.community.connect.profile.viewholder

import android.view.View
import android.widget.TextView
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.R
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

class ShowFollowViewHolder(
    itemView: View
) : ClickableViewHolder<CommunityUser, ShowFollowViewHolder>(itemView) {
    private val userImage: UserAvatarImageView = itemView.findViewById(R.id.userImage)
    private val userName: TextView = itemView.findViewById(R.id.userName)
    /**
     * This field holds the R.id.userBio TextView, but it shows user.name.
     */
    private val name: TextView = itemView.findViewById(R.id.userBio)

    override fun bind(user: CommunityUser) {
        userImage.setUserAvatar(user.avatarURL)
        userName.text = user.username
        val userBio = user.name

        // A null or empty name sets GONE so the row takes no space for it. Because rows are
        // recycled, the else branch must set VISIBLE again.
        when(userBio.isNullOrEmpty()) {
            true -> name.visibility = View.GONE
            else -> {
                name.visibility = View.VISIBLE
                name.text = userBio
            }
        }
    }
}
