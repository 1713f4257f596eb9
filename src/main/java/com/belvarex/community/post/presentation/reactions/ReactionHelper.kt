/*
 * Binds a post's like and comment counts, date and up to three reaction icons onto a post card,
 * and removes the user's reaction from a Post. updateReactionSectionView is the entry point: it
 * writes the counts and date first, then hides all three icons, toggles the comment and reaction
 * sections and redraws icons from the post's reactions. deleteReact edits the Post in place and,
 * when given a view, rebinds it through that same entry point. The isVideoRoll flag, passed down
 * every call, picks between two drawable sets.
 */
package com.belvarex.community.post.presentation.reactions

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reaction
import com.belvarex.community.post.data.model.Reaction.Type.CHEER
import com.belvarex.community.post.data.model.Reaction.Type.LAUGH
import com.belvarex.community.post.data.model.Reaction.Type.LOVE
import com.belvarex.community.post.data.model.Reaction.Type.SAD
import com.belvarex.community.post.data.model.Reaction.Type.STRONG
import com.belvarex.community.post.data.model.Reaction.Type.TOTAL
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.extensions.toLongDateFormat
import com.belvarex.foundation.ui.widget.setMarginLeft
import com.belvarex.functional.isNotNull

object ReactionHelper {

    /**
     * Calling this again on the same view leaves no icon from an earlier post, because setUpView
     * hides all three icons before redrawing.
     */
    fun updateReactionSectionView(view: View, isVideoRoll: Boolean, post: Post) {
        updateQuantities(view, post)
        setUpView(view, isVideoRoll, post)
    }

    /**
     * Connect sections get three view heights plus the margin_check_top_reactions dimension,
     * truncated to Int; others get two heights. Example: a 40 px view with a 12 px margin gives
     * 40*2+40+12 = 132, or 80 outside the connect section.
     */
    fun calculateDialogDistance(originView: View, isConnectSection: Boolean): Int {
        return if (isConnectSection) {
            originView.height * 2 + originView.height + originView.resources
                    .getDimension(R.dimen.margin_check_top_reactions).toInt()
        } else {
            originView.height * 2
        }
    }

    /**
     * The date is written only when the post has one and the layout contains a postDate view, as
     * the formatted date followed by the posted-ago string.
     */
    private fun updateQuantities(view: View, post: Post) {
        val commentCountTextView = view.findViewById<TextView>(R.id.commentCount)
        setUpLikeCount(view, post)
        commentCountTextView.text = post.totalComments.toString()
        val textView = view.findViewById<TextView>(R.id.postDate)
        post.date?.toLong()?.let { longDate ->
            if (textView.isNotNull())
                textView.text = String.format("%s %s", longDate.toLongDateFormat(textView.context),
                        textView.context.getString(R.string.community_post_posted_duration_ago))
        }
    }

    /**
     * Icons are hidden before loadReactions shows the ones needed, so a post with fewer reactions
     * than the one bound before doesn't keep extra icons. Each section is GONE when its total is
     * zero or less.
     */
    private fun setUpView(view: View, isVideoRoll: Boolean, post: Post) {
        val commentTextView = view.findViewById<View>(R.id.layoutComment)
        val reactionsLayout = view.findViewById<View>(R.id.layoutReactions)
        restartReactions(view)
        commentTextView.visibility = if (post.totalComments > 0) View.VISIBLE else View.GONE
        reactionsLayout.visibility = if (post.totalLikes > 0) View.VISIBLE else View.GONE
        loadReactions(view, isVideoRoll, post)
    }

    private fun loadReactions(view: View, isVideoRoll: Boolean, post: Post) {
        // Adds the user's own reaction when it is missing from the top three
        var reactions = post.topThreeReactions
        // The check uses topThreeReactions, and the user's type is appended at the end, so with
        // three types already present it becomes a fourth entry.
        if (post.userReactionType.isNotNull() && !post.topThreeReactions.contains(post.userReactionType!!))
            reactions = post.addNewReaction(post.userReactionType!!)
        setUpReactions(view, isVideoRoll, reactions)
    }

    /**
     * When the user's type has count exactly 1 in topReactionTypes, it is first filtered out of
     * topThreeReactions and then appended; otherwise it is appended to topThreeReactions as is.
     * Example: [LOVE, SAD] with user CHEER gives [LOVE, SAD, CHEER].
     */
    private fun Post.addNewReaction(reaction: Reaction.Type) =
            if (isPostReacted(this, reaction)) getReactionListAddingNewReaction(getReactionListUpdated(this), reaction)
            else getReactionListAddingNewReaction(this.topThreeReactions, reaction)

    /**
     * The action string is the like-action text when the post has a user reaction and the
     * unlike-action text when it doesn't.
     */
    private fun getLikeContentDescription(context: Context, post: Post): String =
            context.getString(R.string.post_like_content_description).format(post.totalLikes.toString(),
                    if (post.userReactionType.isNotNull())
                        context.getString(R.string.post_like_action_content_description)
                    else
                        context.getString(R.string.post_unlike_action_content_description))

    private fun setUpLikeCount(view: View, post: Post) {
        val likeCountTextView = view.findViewById<TextView>(R.id.likeCount)
        likeCountTextView.text = post.totalLikes.toString()
        likeCountTextView.contentDescription = getLikeContentDescription(likeCountTextView.context, post)
    }

    /**
     * An empty list draws nothing, leaving the icons hidden by restartReactions; longer lists draw
     * only their first three entries.
     */
    private fun setUpReactions(view: View, isVideoRoll: Boolean, topReaction: List<Reaction.Type>) {
        val size = topReaction.size
        when {
            size == 1 -> showImageReaction(view.findViewById(R.id.imgReactionFirst), isVideoRoll,
                topReaction[0])
            size == 2 -> showTwoReactions(view, isVideoRoll, topReaction)
            size >= 3 -> showThreeReactions(view, isVideoRoll, topReaction)
        }
    }

    /**
     * The first icon keeps its layout margin; only the later icons get a left margin chosen by
     * their own type.
     */
    private fun showTwoReactions(view: View, isVideoRoll: Boolean, topReaction: List<Reaction.Type>) {
        showImageReaction(view.findViewById(R.id.imgReactionFirst), isVideoRoll, topReaction[0])
        showImageReaction(
            view.findViewById<ImageView>(R.id.imgReactionSecond).getImageWithMargin(topReaction[1]), isVideoRoll,
            topReaction[1])
    }

    private fun showThreeReactions(view: View, isVideoRoll: Boolean, topReaction: List<Reaction.Type>) {
        showImageReaction(view.findViewById(R.id.imgReactionFirst), isVideoRoll, topReaction[0])
        showImageReaction(
            view.findViewById<ImageView>(R.id.imgReactionSecond).getImageWithMargin(topReaction[1]), isVideoRoll,
            topReaction[1])
        showImageReaction(
            view.findViewById<ImageView>(R.id.imgReactionThird).getImageWithMargin(topReaction[2]), isVideoRoll,
            topReaction[2])
    }

    private fun showImageReaction(img: ImageView, isVideoRoll: Boolean, type: Reaction.Type) {
        img.visibility = View.VISIBLE
        if (isVideoRoll)
            img.setImageResource(getImageReactionVideoRoll(type))
        else
            img.setImageResource(getImageReaction(type))
    }

    /**
     * Returns the same ImageView so the call can be passed straight to showImageReaction.
     */
    private fun ImageView.getImageWithMargin(type: Reaction.Type): ImageView {
        setMarginLeft(setMarginOnReactions(
            type, context))
        return this
    }

    private fun restartReactions(view: View) {
        view.findViewById<ImageView>(R.id.imgReactionFirst).visibility = View.GONE
        view.findViewById<ImageView>(R.id.imgReactionSecond).visibility = View.GONE
        view.findViewById<ImageView>(R.id.imgReactionThird).visibility = View.GONE
    }

    /**
     * TOTAL and any other type fall back to the small heart.
     */
    private fun getImageReaction(type: Reaction.Type) =
            when (type) {
                LOVE -> R.drawable.ic_reaction_small_heart
                CHEER -> R.drawable.ic_reaction_small_cheer
                STRONG -> R.drawable.ic_reaction_small_flex
                SAD -> R.drawable.ic_reaction_small_sad
                LAUGH -> R.drawable.ic_reaction_small_laugh
                else -> R.drawable.ic_reaction_small_heart
            }

    /**
     * Every type, TOTAL included, is listed with no else branch, so a new Reaction.Type value must
     * be added here before this compiles.
     */
    private fun getImageReactionVideoRoll(type: Reaction.Type) =
            when (type) {
                LOVE -> R.drawable.ic_reaction_small_video_heart
                CHEER -> R.drawable.ic_reaction_small_video_cheer
                STRONG -> R.drawable.ic_reaction_small_video_flex
                SAD -> R.drawable.ic_reaction_small_video_sad
                LAUGH -> R.drawable.ic_reaction_small_video_laugh
                TOTAL -> R.drawable.ic_reaction_small_video_heart
            }

    /**
     * Only CHEER uses margin_claps_reaction; every other type gets margin_reaction, in pixels.
     */
    private fun setMarginOnReactions(type: Reaction.Type, context: Context) =
            when (type) {
                LOVE -> context.resources.getDimension(R.dimen.margin_reaction)
                CHEER -> context.resources.getDimension(R.dimen.margin_claps_reaction)
                STRONG -> context.resources.getDimension(R.dimen.margin_reaction)
                SAD -> context.resources.getDimension(R.dimen.margin_reaction)
                LAUGH -> context.resources.getDimension(R.dimen.margin_reaction)
                else -> context.resources.getDimension(R.dimen.margin_reaction)
            }

    /**
     * The entry for the user's type is dropped from topReactionTypes only when its count is
     * exactly 1 and validateLikePost is false. With [LOVE 1, SAD 1] and user LOVE, two entries
     * have count 1, so LOVE is removed; with [LOVE 1, SAD 3] the list stays. userReactionType is
     * cleared in every case.
     */
    fun deleteReact(post: Post, isVideoRoll: Boolean = false, view: View? = null) {
        if (post.userReactionType.isNotNull() && !validateLikePost(post)) {
            val userReactionType = post.userReactionType ?: Reaction.Type.LOVE
            if (isPostReacted(post, userReactionType)) {
                post.topReactionTypes = getReactionListRemovingReaction(post, userReactionType)
            }
        }
        post.userReactionType = null
        updateOnView(isVideoRoll, post, view)
    }

    /**
     * With a null view only the Post model changes.
     */
    private fun updateOnView(isVideoRoll: Boolean, post: Post, view: View?) {
        view?.let {
            updateReactionSectionView(it, isVideoRoll, post)
        }
    }

    /**
     * A missing entry counts as 0, so this is false for types not in the list.
     */
    private fun isPostReacted(post: Post, reaction: Reaction.Type)
            = (post.topReactionTypes.firstOrNull { it.type == reaction }?.count ?: 0) == 1

    /**
     * Returns a new list; the post changes only when the caller assigns it back.
     */
    private fun getReactionListRemovingReaction(post: Post, reaction: Reaction.Type)
            = post.topReactionTypes.filterNot { it.type == reaction }

    private fun getReactionListUpdated(post: Post)
            = post.topThreeReactions.filterNot { it == post.userReactionType }

    private fun getReactionListAddingNewReaction(reactionList: List<Reaction.Type>, reactionAdded: Reaction.Type)
            = reactionList + reactionAdded

    /**
     * True when exactly one entry has count 1, whatever the other counts are.
     */
    private fun validateLikePost(post: Post) = post.topReactionTypes.count { it.count == 1 } == 1
}
