/*
 * Fills one likes row from a Like with the user's avatar, username and an optional name line.
 */
package com.belvarex.community.connect.likedusers.viewholder

import android.view.View
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.connect.likedusers.model.Like
import com.belvarex.community.databinding.LikesListItemBinding
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

class LikesViewHolder(
        private val binding: LikesListItemBinding
) : ClickableViewHolder<Like, LikesViewHolder>(binding.root) {

    override fun bind(likeUser: Like) {
        binding.likesUserImage.setUserAvatar(likeUser.user.avatarURL)
        binding.likesUsername.text = likeUser.user.username
        // The name line shows only for a non-empty name. Both branches set visibility, so each
        // bind decides it afresh whatever an earlier bind left, and GONE frees the space of a
        // missing name.
        if (likeUser.user.name.isNullOrEmpty().not()) {
            binding.likesAboutMe.text = likeUser.user.name
            binding.likesAboutMe.visibility = View.VISIBLE
        } else {
            binding.likesAboutMe.visibility = View.GONE
        }
    }
}
