/*
 * Renders one row of a post's reaction list using Groupie view binding. bind takes the user from
 * the Like, fills the avatar, both text views and the reaction icon through the private setUp
 * helpers, and sends a tap on the whole row to the Listener. The item keeps only the Like and the
 * listener it was built with, so rebinding it always gives the same row.
 */
package com.belvarex.community.feed.reactions

import android.view.View
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.R
import com.belvarex.community.connect.likedusers.model.Like
import com.belvarex.community.databinding.ReactionsCategoryListItemBinding
import com.belvarex.community.post.data.model.Reaction
import com.belvarex.community.user.model.CommunityUser
import com.xwray.groupie.viewbinding.BindableItem

class ReactionCategoryItem(private val like: Like, private val listener: Listener) :
        BindableItem<ReactionsCategoryListItemBinding>() {

    /**
     * Implemented by the host screen, which receives the CommunityUser from this item's Like when
     * the row is tapped.
     */
    interface Listener {
        fun openUserProfile(user: CommunityUser)
    }

    override fun getLayout(): Int = R.layout.reactions_category_list_item

    override fun initializeViewBinding(view: View) = ReactionsCategoryListItemBinding.bind(view)

    override fun bind(viewBinding: ReactionsCategoryListItemBinding, position: Int) {
        val user = like.user

        setUpUserImageProfile(viewBinding, user)
        setUpUserName(viewBinding, user)
        setUpUserBio(viewBinding, user)
        setUpReaction(viewBinding)

        // The click listener is set again on every bind, so a recycled view always opens the user
        // of the item currently bound to it.
        viewBinding.root.setOnClickListener {
            listener.openUserProfile(user)
        }
    }

    private fun setUpUserName(binding: ReactionsCategoryListItemBinding, user: CommunityUser) {
        // Hidden when there is no name; otherwise shown without surrounding whitespace.
        binding.userBio.run {
            if (user.name.isNullOrBlank())
                visibility = View.GONE
            else {
                visibility = View.VISIBLE
                binding.userBio.text = user.name?.trim()
            }
        }
    }

    private fun setUpUserBio(binding: ReactionsCategoryListItemBinding, user: CommunityUser) {
        // The username is written with no blank check, and it goes into the userName view.
        binding.userName.text = user.username
    }

    private fun setUpUserImageProfile(binding: ReactionsCategoryListItemBinding, user: CommunityUser) {
        binding.userImage.setUserAvatar(user.avatarURL)
    }

    private fun setUpReaction(binding: ReactionsCategoryListItemBinding) {
        binding.userReaction.setImageResource(getReactionImage(like.reactionType))
    }

    /**
     * Maps the reaction type to its small icon, and any type not listed falls back to the heart,
     * the same drawable as LOVE.
     */
    private fun getReactionImage(reaction: Reaction.Type) = when (reaction) {
        Reaction.Type.LOVE -> R.drawable.ic_reaction_small_heart
        Reaction.Type.SAD -> R.drawable.ic_reaction_small_sad
        Reaction.Type.CHEER -> R.drawable.ic_reaction_bubble_cheer
        Reaction.Type.STRONG -> R.drawable.ic_reaction_small_flex
        Reaction.Type.LAUGH -> R.drawable.ic_reaction_laugh
        else -> R.drawable.ic_reaction_small_heart

    }
}
