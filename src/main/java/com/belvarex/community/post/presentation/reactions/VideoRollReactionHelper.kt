/*
 * Binds a post's reaction footer: like and comment counts, a posted-date label, visibility of the
 * separator, comment and reaction blocks, and up to three small reaction icons from either the
 * regular or the video-roll drawable set. updateReactionSectionView is the entry point. It fills
 * the text first, then hides every icon, sets block visibility, aligns the date from that
 * visibility, and finally draws icons from the post's top reactions plus the user's own reaction.
 * deleteReact changes the Post itself: it clears the user's reaction, sometimes drops that
 * reaction's entry from topReactionTypes, and then rebinds the view if one is given.
 */
package com.belvarex.community.post.presentation.reactions

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reaction
import com.belvarex.community.post.data.model.Reaction.Type.CHEER
import com.belvarex.community.post.data.model.Reaction.Type.LAUGH
import com.belvarex.community.post.data.model.Reaction.Type.LOVE
import com.belvarex.community.post.data.model.Reaction.Type.SAD
import com.belvarex.community.post.data.model.Reaction.Type.STRONG
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.extensions.toLongDateFormat
import com.belvarex.foundation.ui.widget.setMarginLeft
import com.belvarex.functional.isNotNull

/**
 * Holds no state; every call finds views by id under the given root, so that root must contain all
 * the ids used below.
 */
object VideoRollReactionHelper {

    /////////////////////////////////////////
    ////////Reactions Methods
    /////////////////////////////////////////

    fun updateReactionSectionView(view: View, isVideoRoll: Boolean, post: Post) {
        updateQuantities(view, post)
        setUpView(view, isVideoRoll, post)
    }

    private fun updateQuantities(view: View, postViewModel: Post) {
        setUpLikeCount(view, postViewModel)
        view.findViewById<TextView>(R.id.commentCount).text = postViewModel.totalComments.toString()
        val postDate = view.findViewById<TextView>(R.id.postDate)
        // When date is null the label is left untouched and keeps whatever text an earlier bind
        // gave it.
        postViewModel.date?.toLong()?.let {
            postDate.apply {
                if (isNotNull(this)) {
                    // The result is the localized long date, a space, then the posted-ago resource
                    // string.
                    text = String.format(
                        "%s %s",
                        it.toLongDateFormat(context),
                        `$InternalALPlugin`.getStringNoDefaultValue(
                            context,
                            R.string.community_post_posted_duration_ago
                        )
                    )
                }
            }
        }
    }

    private fun setUpView(view: View, isVideoRoll: Boolean, postViewModel: Post) {
        restartReactions(view)
        // The separator shows only when both counts are nonzero; for example, 5 likes and 0
        // comments hides it while the reactions block stays visible.
        view.findViewById<View>(R.id.imgSeparation).visibility =
            if (postViewModel.totalLikes == 0.toLong() || postViewModel.totalComments == 0.toLong()) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.layoutComment).visibility =
            if (postViewModel.totalComments > 0) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.layoutReactions).visibility =
            if (postViewModel.totalLikes <= 0) View.GONE else View.VISIBLE
        // This must run after the visibility assignments above, because it reads isVisible from
        // those same views.
        positionPostDate(view)
        loadReactions(view, isVideoRoll, postViewModel)
    }

    private fun positionPostDate(view: View) {
        val reactionsVisible = view.findViewById<View>(R.id.layoutReactions).isVisible
        val commentVisible = view.findViewById<View>(R.id.layoutComment).isVisible
        view.findViewById<TextView>(R.id.postDate).apply {
            if (isNotNull(this)) {
                // The date is END-aligned when either block shows, and START-aligned only when
                // both are hidden, that is, zero likes and zero comments.
                gravity = if ((reactionsVisible || commentVisible)) Gravity.END else Gravity.START
            }
        }
    }

    private fun loadReactions(view: View, isVideoRoll: Boolean, postViewModel: Post) {
        // The user's reaction is appended only when it is missing from the top three; for example,
        // top [LOVE, CHEER] with user SAD gives [LOVE, CHEER, SAD], while user LOVE leaves the
        // list as it is.
        val newList = if (isNotNull(postViewModel.userReactionType) &&
            !postViewModel.topThreeReactions.contains(postViewModel.userReactionType!!)
        ) {
            addNewReaction(postViewModel, postViewModel.userReactionType!!)
        } else {
            postViewModel.topThreeReactions
        }
        setUpReactions(view, isVideoRoll, newList)
    }

    private fun addNewReaction(postViewModel: Post, reaction: Reaction.Type): List<Reaction.Type> {
        // Both branches put reaction at the end. The true branch, taken when that type's count in
        // topReactionTypes is exactly 1, first filters the user's type out of the top three.
        return when (isPostReacted(postViewModel, reaction)) {
            true -> getReactionListAddingNewReaction(
                getReactionListUpdated(postViewModel),
                reaction
            )
            false -> getReactionListAddingNewReaction(postViewModel.topThreeReactions, reaction)
        }
    }

    private fun getLikeContentDescription(context: Context, postViewModel: Post): String {
        // Fills the format string with the like total and, as the second argument, the like-action
        // text when the user has a reaction, otherwise the unlike-action text.
        return String.format(
            `$InternalALPlugin`.getStringNoDefaultValue(
                context,
                R.string.post_like_content_description
            ),
            postViewModel.totalLikes.toString(),
            if (isNotNull(postViewModel.userReactionType))
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    R.string.post_like_action_content_description
                )
            else
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    R.string.post_unlike_action_content_description
                )
        )
    }

    private fun setUpLikeCount(view: View, postViewModel: Post) {
        view.findViewById<TextView>(R.id.likeCount).apply {
            text = postViewModel.totalLikes.toString()
            contentDescription = getLikeContentDescription(context, postViewModel)
        }
    }

    private fun setUpReactions(view: View, isVideoRoll: Boolean, reactions: List<Reaction.Type>) {
        // An empty list draws nothing, so every icon stays hidden by restartReactions. Lists
        // longer than three draw only indices 0 to 2, so a user reaction appended as a fourth
        // entry is not shown.
        if (reactions.size == 1) {
            showImageReaction(view.findViewById<ImageView>(R.id.imgReactionFirst), isVideoRoll, reactions[0])
        } else if (reactions.size == 2) {
            showTwoReactions(view, isVideoRoll, reactions)
        } else if (reactions.size >= 3) {
            showThreeReactions(view, isVideoRoll, reactions)
        }
    }

    private fun showTwoReactions(
        view: View,
        isVideoRoll: Boolean,
        reactions: List<Reaction.Type>
    ) {
        showImageReaction(view.findViewById<ImageView>(R.id.imgReactionFirst), isVideoRoll, reactions[0])
        // The second and third icons get a left margin chosen by their own reaction type; the
        // first icon's margin is never set here.
        showImageReaction(getImageWithMargin(view.findViewById<ImageView>(R.id.imgReactionSecond), reactions[1]), isVideoRoll, reactions[1])
    }

    private fun showThreeReactions(
        view: View,
        isVideoRoll: Boolean,
        reactions: List<Reaction.Type>
    ) {
        showImageReaction(view.findViewById<ImageView>(R.id.imgReactionFirst), isVideoRoll, reactions[0])
        showImageReaction(getImageWithMargin(view.findViewById<ImageView>(R.id.imgReactionSecond), reactions[1]), isVideoRoll, reactions[1])
        showImageReaction(getImageWithMargin(view.findViewById<ImageView>(R.id.imgReactionThird), reactions[2]), isVideoRoll, reactions[2])
    }

    private fun showImageReaction(
        img: ImageView,
        isVideoRoll: Boolean,
        type: Reaction.Type
    ) {
        // Visibility must be set explicitly because restartReactions hid every icon earlier in the
        // same bind.
        img.visibility = View.VISIBLE
        if (isVideoRoll) {
            img.setImageResource(getImageReactionVideoRoll(type))
        } else {
            img.setImageResource(getImageReaction(type))
        }
    }

    private fun getImageWithMargin(img: ImageView, type: Reaction.Type): ImageView {
        img.setMarginLeft(setMarginOnReactions(type, img.context))
        return img
    }

    /**
     * cleaning reactions images and hidden
     */
    private fun restartReactions(view: View) {
        // Only visibility is reset; drawables and margins from an earlier bind stay until the icon
        // is shown again and they are overwritten.
        view.findViewById<ImageView>(R.id.imgReactionFirst).visibility = View.GONE
        view.findViewById<ImageView>(R.id.imgReactionSecond).visibility = View.GONE
        view.findViewById<ImageView>(R.id.imgReactionThird).visibility = View.GONE
    }

    @DrawableRes
    private fun getImageReaction(type: Reaction.Type): Int {
        // Any type outside the five listed, such as TOTAL, falls back to the heart icon.
        return when (type) {
            LOVE -> R.drawable.ic_reaction_small_heart
            CHEER -> R.drawable.ic_reaction_small_cheer
            STRONG -> R.drawable.ic_reaction_small_flex
            SAD -> R.drawable.ic_reaction_small_sad
            LAUGH -> R.drawable.ic_reaction_small_laugh
            else -> R.drawable.ic_reaction_small_heart
        }
    }

    @DrawableRes
    private fun getImageReactionVideoRoll(type: Reaction.Type): Int {
        // This when has no else, so it must cover every Reaction.Type; a new type will not compile
        // here until it is mapped.
        return when (type) {
            LOVE -> R.drawable.ic_reaction_small_video_heart
            CHEER -> R.drawable.ic_reaction_small_video_cheer
            STRONG -> R.drawable.ic_reaction_small_video_flex
            SAD -> R.drawable.ic_reaction_small_video_sad
            LAUGH -> R.drawable.ic_reaction_small_video_laugh
            Reaction.Type.TOTAL -> R.drawable.ic_reaction_small_video_heart
        }
    }

    private fun setMarginOnReactions(type: Reaction.Type, context: Context): Float {
        // Only CHEER uses margin_claps_reaction; every other type, including the else branch, uses
        // margin_reaction.
        return when (type) {
            LOVE -> context.resources.getDimension(R.dimen.margin_reaction)
            CHEER -> context.resources.getDimension(R.dimen.margin_claps_reaction)
            STRONG -> context.resources.getDimension(R.dimen.margin_reaction)
            SAD -> context.resources.getDimension(R.dimen.margin_reaction)
            LAUGH -> context.resources.getDimension(R.dimen.margin_reaction)
            else -> context.resources.getDimension(R.dimen.margin_reaction)
        }
    }

    fun deleteReact(
        post: Post,
        isVideoRoll: Boolean,
        view: View?
    ) {
        // Removal needs the user's type to have count 1 and some other entry also to have count 1.
        // For example, with [LOVE 1, CHEER 1] and user LOVE there are two count-1 entries, so
        // validateLikePost is false, LOVE's count is 1, and the list becomes [CHEER 1]. With [LOVE
        // 1, CHEER 3] there is only one count-1 entry, so nothing is removed.
        if (isNotNull(post.userReactionType) && validateLikePost(post).not()) {
            // The elvis gives a non-null type for the calls below; the guard above has already
            // checked userReactionType.
            val reactionBoolean = post.userReactionType ?: LOVE
            if (isPostReacted(post, reactionBoolean)) {
                post.topReactionTypes =
                    getReactionListRemovingReaction(post, reactionBoolean)
            }
        }
        // The reaction is cleared in every case, even when no entry was removed, and before the
        // rebind so the view shows no user reaction.
        post.userReactionType = null
        updateOnView(isVideoRoll, post, view)
    }

    private fun updateOnView(
        isVideoRoll: Boolean,
        postViewModel: Post,
        view: View?
    ) {
        // With a null view the post is still changed, but nothing is redrawn.
        view?.let {
            updateReactionSectionView(it, isVideoRoll, postViewModel)
        }
    }

    private fun isPostReacted(postViewModel: Post, reaction: Reaction.Type): Boolean {
        val countReaction =
            postViewModel.topReactionTypes.find { it.type == reaction }?.count ?: 0
        // The count must be exactly 1: a type with count 2, or one that is absent and so counts as
        // 0, gives false.
        return countReaction == 1
    }

    private fun getReactionListRemovingReaction(
        postViewModel: Post,
        reaction: Reaction.Type
    ): List<Reaction> {
        val newList = postViewModel.topReactionTypes
        // filterNot returns a new list; deleteReact replaces topReactionTypes with it by
        // assignment.
        return newList.filterNot {
            approvedReaction ->
            approvedReaction.type == reaction
        }
    }

    private fun getReactionListUpdated(
        postViewModel: Post
    ): List<Reaction.Type> {
        val newList = postViewModel.topThreeReactions
        // Keeps the top three in their original order, minus the user's type.
        return newList.filter { reaction ->
            reaction != postViewModel.userReactionType
        }
    }

    private fun getReactionListAddingNewReaction(
        reactionList: List<Reaction.Type>,
        reactionAdded: Reaction.Type
    ): List<Reaction.Type> {
        // Adding an element builds a new list with the reaction last, so it becomes the rightmost
        // icon drawn.
        return reactionList + reactionAdded
    }

    private fun validateLikePost(postViewModel: Post): Boolean {
        // True only when exactly one entry has count 1; zero or two such entries give false.
        return postViewModel.topReactionTypes.count { it.count == 1 } == 1
    }
}
