/*
 * Shows a saved post's author avatar and username as a Groupie list row. A tap on the avatar or on
 * the name sends the author to userListener, and a tap elsewhere on the row sends the whole post
 * to postListener. renderProfileImage sets up the avatar, its accessibility text and its click
 * handler.
 */
package com.belvarex.food.favorites.savedpost.section

import android.view.View
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.R as CommunityR
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.food.R
import com.belvarex.food.databinding.ItemUserInfoPostBinding
import com.xwray.groupie.viewbinding.BindableItem

class UserInfoPostItem(
    private val post: Post,
    private val userListener: (CommunityUser) -> Unit,
    private val postListener: (Post) -> Unit
) : BindableItem<ItemUserInfoPostBinding>() {
    override fun bind(binding: ItemUserInfoPostBinding, position: Int) {
        // The same user object feeds the avatar, the name label and both user click handlers.
        val user = post.user
        binding.userImage.renderProfileImage(user)
        binding.userName.apply {
            text = user.username
            setOnClickListener { userListener.invoke(user) }
        }

        binding.root.setOnClickListener {
            postListener.invoke(post)
        }
    }

    /**
     * Loads the avatar from avatarURL and fills a localized content description with the username,
     * so screen readers name the author.
     */
    private fun UserAvatarImageView.renderProfileImage(user: CommunityUser) {
        setUserAvatar(user.avatarURL)

        contentDescription = context.getString(
            CommunityR.string.community_profile_image_content_description,
            user.username
        )

        setOnClickListener { userListener.invoke(user) }
    }

    override fun getLayout() = R.layout.item_user_info_post

    override fun initializeViewBinding(view: View) = ItemUserInfoPostBinding.bind(view)
}
