/*
 * Renders and drives the action row under a feed post: a like button that toggles a heart on tap
 * and opens a reaction picker on long press, a reply button with the comment count, and a bookmark
 * toggle. Each bind re-applies click handlers, icons, content descriptions and sizes to the
 * recycled views from the current post. A user action first changes the held post (counts, top
 * reactions, reaction type or bookmark flag), then redraws the touched icon with a pulse and
 * reports to the listener. The listener also receives the picker dialog, and picks from it come
 * back through a ReactionListener built for that dialog.
 */
package com.belvarex.community.post.presentation.views.items

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reaction
import com.belvarex.community.post.presentation.FirstTimeLikePostHelper
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.FeedItemReactionActionsBinding
import com.belvarex.community.post.presentation.extensions.formattedTotalReplies
import com.belvarex.community.post.presentation.extensions.setSize
import com.belvarex.community.post.presentation.reactions.FeedReactionCoachmarkDialog
import com.belvarex.community.post.presentation.reactions.FeedReactionDialog
import com.belvarex.community.post.presentation.reactions.FeedReactionsAdaDialog
import com.belvarex.foundation.ui.util.setTint
import com.belvarex.foundation.ui.widget.setLayoutHeight
import com.belvarex.foundation.ui.widget.setLayoutWidth
import com.belvarex.foundation.ui.widget.setMarginLeft
import com.belvarex.foundation.ui.widget.setMarginRight
import com.belvarex.functional.isNotNull
import com.belvarex.functional.isNull
import com.belvarex.foundation_util.isAccessibilityEnabled
import com.xwray.groupie.viewbinding.BindableItem

/**
 * A Groupie item bound to FeedItemReactionActionsBinding; when firstTimeLikePostHelper or listener
 * is null, the coachmark or the callbacks are skipped.
 */
class PostActionsItem(
    post: Post,
    private val firstTimeLikePostHelper: FirstTimeLikePostHelper?,
    private val listener: Listener?
) : BindableItem<FeedItemReactionActionsBinding>() {

    /**
     * Replaced by a copy when top reactions change, and mutated in place for counts, reaction type
     * and bookmark flag; the owner can read it back after user actions.
     */
    var post = post
        private set
    /**
     * Set by likePost() so that the next bind plays the heart pulse. That bind clears it, so later
     * binds do not pulse again.
     */
    private var likePost = false
    /**
     * Loaded on every bind in setUpViewForReactions; click handlers use it, so it must not be read
     * before the first bind.
     */
    private lateinit var pulse: Animation

    /**
     * onLikePost arrives posted to the main looper; the other callbacks run directly inside the
     * click or dialog callback.
     */
    interface Listener {
        fun openReplies(post: Post)
        fun onLikePost(post: Post, isUpdate: Boolean)
        fun onUnlikePost(post: Post)
        fun onShowReactions(feedReaction: DialogFragment)
        fun onSaveBookmark(post: Post, saved: Boolean)
    }

    override fun initializeViewBinding(view: View) = FeedItemReactionActionsBinding.bind(view)

    /**
     * setUpViewForReactions loads pulse before any click can use it; the three steps otherwise
     * touch separate views.
     */
    override fun bind(viewBinding: FeedItemReactionActionsBinding, position: Int) {
        setupPostReply(viewBinding)
        setUpViewForReactions(viewBinding)
        setUpItemDecorViews(viewBinding)
    }

    /**
     * Re-applies fixed height, line margins, icon sizes, line colours and the square-cornered
     * background on every bind, since a recycled view may carry values set for another item.
     */
    private fun setUpItemDecorViews(viewBinding: FeedItemReactionActionsBinding) {
        val backgroundViewColor =
            com.belvarex.community.post.presentation.R.color.border
        val squareCornerId =
            com.belvarex.community.post.presentation.R.drawable.post_header_item_square_corners

        val resources = viewBinding.root.context.resources

        viewBinding.feedItemReactionActionsContainer.setLayoutHeight(resources.getDimensionPixelSize(R.dimen.spacing_52))


        //Margins of View Top and Bottom Line
        viewBinding.actionTopLine.setMarginLeft(resources.getDimensionPixelSize(R.dimen.dp_16))
        viewBinding.actionTopLine.setMarginRight(resources.getDimensionPixelSize(R.dimen.dp_16))
        viewBinding.actionBottomLine.setMarginLeft(resources.getDimensionPixelSize(R.dimen.dp_16))
        viewBinding.actionBottomLine.setMarginRight(resources.getDimensionPixelSize(R.dimen.dp_16))

        // Size of various children
        val iconSize = resources.getDimensionPixelSize(R.dimen.dp_20)




        viewBinding.likeImage.setSize(iconSize, iconSize)
        viewBinding.replyImage.setSize(iconSize, iconSize)
        viewBinding.spacer.setLayoutWidth(resources.getDimensionPixelSize(R.dimen.dp_10))
        viewBinding.bookmarkImage.setSize(iconSize, iconSize)

        // Top and bottom lines
        viewBinding.actionBottomLine.isVisible = true
        viewBinding.actionTopLine.setBackgroundColor(viewBinding.root.context.getColor(backgroundViewColor))
        viewBinding.actionBottomLine.setBackgroundColor(viewBinding.root.context.getColor(backgroundViewColor))

        // Background (outside)
        viewBinding.feedItemReactionActionsContainer.background = AppCompatResources.getDrawable(
            viewBinding.root.context,
            squareCornerId
        )

    }

    override fun getLayout(): Int = com.belvarex.community.post.presentation.R.layout.feed_item_reaction_actions

    /**
     * Adds one LOVE to the top reactions but leaves totalLikes and userReactionType unchanged, so
     * only the top reactions and the next bind's heart reflect this like.
     */
    fun likePost() {
        updateTopReactions(Reaction.Type.LOVE, true)
        likePost = true
    }

    private fun setUpViewForReactions(viewBinding: FeedItemReactionActionsBinding) {
        setUpBookMark(viewBinding)
        // Reloaded each bind from the current context, and the handlers set below share this one
        // instance.
        pulse = AnimationUtils.loadAnimation(viewBinding.root.context, R.anim.pulse)

        viewBinding.likeImage.setOnClickListener {
            flipPostLike(viewBinding)
        }

        viewBinding.likeImage.setOnLongClickListener {
            showReactions(viewBinding)
            true
        }

        setReaction(viewBinding, post.userReactionType)
        reactionsContentDescription(viewBinding)

        // Runs after setReaction, so for this bind the filled red heart replaces whatever icon the
        // reaction type chose.
        if (likePost) {
            likePost = false
            animationHeart(viewBinding)
        }
    }

    private fun setUpBookMark(viewBinding: FeedItemReactionActionsBinding) {
        viewBinding.bookmarkImage.setOnClickListener {
            saveDeletePost(viewBinding)
        }
        setUpBookmarkImage(viewBinding)
    }

    private fun setReaction(viewBinding: FeedItemReactionActionsBinding, type: Reaction.Type?) {
        // Null and any type not listed fall back to the outline heart.
        val icon = when (type) {
            Reaction.Type.LOVE -> R.drawable.ic_tintable_heart_filled
            Reaction.Type.STRONG -> R.drawable.ic_reaction_flex
            Reaction.Type.CHEER -> R.drawable.ic_reaction_cheer
            Reaction.Type.SAD -> R.drawable.ic_reaction_sad
            Reaction.Type.LAUGH -> R.drawable.ic_reaction_laugh
            else -> R.drawable.ic_tintable_heart
        }

        // Only LOVE and no reaction get a tint; the other reaction icons are drawn with no colour
        // filter.
        val tintColor = when (type) {
            Reaction.Type.LOVE -> R.color.fill_destructive
            null -> R.color.icon_dark_inverse
            else -> null
        }

        with(viewBinding.likeImage) {
            setTintedDrawable(icon, tintColor)
        }
    }

    private fun ImageView.setTintedDrawable(@DrawableRes resId: Int, @ColorRes tintRes: Int?) {
        // The view is reused, so without clearing, a red LOVE filter would stay on a later
        // untinted reaction icon.
        clearColorFilter()
        this@setTintedDrawable.setImageResource(resId)

        tintRes?.let {
            setTint(it)
            setColorFilter(resources.getColor(tintRes, null))
        }
    }

    /**
     * Handles a pick from the reaction dialog. Example: the user had LOVE and picks SAD, so LOVE's
     * top entry loses one (or is dropped at count 1 or 0), SAD gains one, totalLikes is unchanged
     * and the listener gets isUpdate true. With no prior reaction, totalLikes rises by one and
     * isUpdate is false.
     */
    private fun flipPostReaction(viewBinding: FeedItemReactionActionsBinding, reactionType: Reaction.Type) {
        val userAlreadyReactions = post.userReactionType.isNotNull()

        if (userAlreadyReactions) {
            post.userReactionType?.let { removeTopReaction(it) }
            addTopReaction(reactionType)
        } else {
            post.totalLikes += 1
            updateTopReactions(reactionType, userAlreadyReactions.not())
        }

        // Set only after the top reaction update, so removeTopReaction above still used the old
        // type.
        post.userReactionType = reactionType

        sendLike(post, userAlreadyReactions)

        viewBinding.likeImage.startAnimation(pulse)

        setReaction(viewBinding, reactionType)
    }

    /**
     * Flips the flag before redrawing, so the icon and content description show the new state,
     * which is then reported to the listener.
     */
    private fun saveDeletePost(viewBinding: FeedItemReactionActionsBinding) {
        post.userHasBookmarked = post.userHasBookmarked.not()
        viewBinding.bookmarkImage.startAnimation(pulse)
        setUpBookmarkImage(viewBinding)
        listener?.onSaveBookmark(post, post.userHasBookmarked)
    }

    /**
     * Handles a plain tap as a toggle. With no reaction, LOVE is added, totalLikes goes up by one
     * and the type becomes LOVE. With any reaction, that type's top entry is decremented,
     * totalLikes goes down by one and the type becomes null. Example: totalLikes 5 with SAD set
     * becomes 4 with no reaction.
     */
    private fun flipPostLike(viewBinding: FeedItemReactionActionsBinding) {
        val userNotLiked = post.userReactionType.isNull()
        showCoachmark(viewBinding, userNotLiked)

        // Update Reaction header view
        val reactionTypeToUpdate = if (userNotLiked) {
            Reaction.Type.LOVE
        } else {
            post.userReactionType ?: Reaction.Type.LOVE
        }

        updateTopReactions(reactionTypeToUpdate, userNotLiked)

        // These assignments go to the post that updateTopReactions just stored, which may be a
        // fresh copy.
        post.totalLikes = updateCountLike(post, userNotLiked)
        post.userReactionType = setReactionType(userNotLiked)
        updateViewToCreateOrDeleteLike(viewBinding, post, userNotLiked)

        reactionsContentDescription(viewBinding)
        // Sent with isUpdate false in both directions; when a reaction was removed, the listener
        // has already received onUnlikePost from the call above.
        sendLike(post, false)
    }

    private fun updateTopReactions(type: Reaction.Type, userNotLiked: Boolean) {
        if (userNotLiked) addTopReaction(type) else removeTopReaction(type)
    }

    /**
     * Example: an entry with count 3 is removed and re-appended with count 2, so it moves to the
     * end; count 1 or 0 drops it, and a type with no entry leaves post untouched.
     */
    private fun removeTopReaction(type: Reaction.Type) {
        val top = post.topReactions.firstOrNull { it.type == type }

        top?.let {
            val updatedList = when {
                top.count == 1 || top.count == 0 -> post.topReactions.minus(top)
                else -> post.topReactions.minus(top).plus(top.copy(count = top.count - 1))
            }
            post = post.copy(topReactionTypes = updatedList)
        }
    }

    /**
     * An existing entry is incremented and moved to the end of the list; a missing type is
     * appended with count 1.
     */
    private fun addTopReaction(type: Reaction.Type) {
        val top = post.topReactions.firstOrNull { it.type == type }

        top?.let {
            val updatedList = post.topReactions.minus(top).plus(top.copy(count = top.count + 1))
            post = post.copy(topReactionTypes = updatedList)
        } ?: run {
            val updatedList = post.topReactions.plus(Reaction(type, 1))
            post = post.copy(topReactionTypes = updatedList)
        }
    }

    /**
     * Posting defers the callback until the current main-thread work, such as the click that
     * caused it, has finished. The post passed is the one held at call time, even if post is
     * replaced before the message runs.
     */
    private fun sendLike(post: Post, isUpdate: Boolean) {
        // Notify the listener on the main thread
        Handler(Looper.getMainLooper()).post {
            listener?.onLikePost(post, isUpdate)
        }
    }

    /**
     * Only a like can show it, never an unlike, and the helper is told to stop showing it right
     * away; with no helper nothing is shown.
     */
    private fun showCoachmark(viewBinding: FeedItemReactionActionsBinding, userNotLiked: Boolean) {
        if (userNotLiked) {
            firstTimeLikePostHelper?.apply {
                if (this.isFirstTimeLikePost()) {
                    FeedReactionCoachmarkDialog.show(viewBinding.likeImage, isConnectSection = true)
                    this.setFirstTimeLikePost(false)
                }
            }
        }
    }

    /**
     * When show is true, the three icons become GONE and the prompt text appears; when false, the
     * icons return and the text goes INVISIBLE, keeping its space in the layout.
     */
    private fun showTapText(viewBinding: FeedItemReactionActionsBinding, show: Boolean, feedReaction: DialogFragment? = null) {
        viewBinding.tapSelectionText.isInvisible = !show
        viewBinding.likeImage.isVisible = !show
        viewBinding.replyImage.isVisible = !show
        viewBinding.bookmarkImage.isVisible = !show
        val context = viewBinding.root.context
        val isAccessibilityEnabled = context.isAccessibilityEnabled

        // With accessibility enabled the reaction dialog is dismissed here
        if (isAccessibilityEnabled && feedReaction != null) {
            feedReaction.dismiss()
        }
    }

    /**
     * Gives the type after a tap toggle: LOVE when the user had none, otherwise null.
     */
    private fun setReactionType(userNotLiked: Boolean) = if (userNotLiked) Reaction.Type.LOVE else null

    private fun setUpBookmarkImage(viewBinding: FeedItemReactionActionsBinding) {
        val imageView = viewBinding.bookmarkImage
        setBookmarkContentDescription(viewBinding)

        if (post.userHasBookmarked) {
            imageView.setTintedDrawable(R.drawable.ic_tintable_bookmark_filled, R.color.icon_bluecorn_inverse)
        } else {
            imageView.setTintedDrawable(R.drawable.ic_tintable_bookmark, R.color.icon_dark_inverse)
        }
    }

    private fun reactionsContentDescription(viewBinding: FeedItemReactionActionsBinding) {
        // When reacted, the remove hint is prefixed with the reaction type's string form; the !!
        // rests on the non-null check just made.
        viewBinding.likeImage.contentDescription = if (post.userReactionType.isNotNull()) {
            "${post.userReactionType!!} ${viewBinding.likeImage.context.getString(R.string.connect_reactions_ada_description_remove)}"
        } else {
            viewBinding.likeImage.context.getString(R.string.connect_reactions_ada_description_longpress)
        }
    }

    private fun setupPostReply(viewBinding: FeedItemReactionActionsBinding) {
        viewBinding.replyImage.setTintedDrawable(R.drawable.ic_tintable_chat_bubble, R.color.icon_dark_inverse)
        // The handler reads post when tapped, so it reports the post as it stands then, not as it
        // was at bind.
        viewBinding.replyImage.setOnClickListener {
            listener?.openReplies(post)
        }

        viewBinding.commentCount.text = post.totalComments.formattedTotalReplies(viewBinding.commentCount.context)
        val contentDescription =
            viewBinding.commentCount.context.getString((R.string.post_comment_content_description))

        // The raw count fills the format, while the visible text uses the formatted version.
        viewBinding.commentCount.contentDescription = String.format(contentDescription, "${post.totalComments}")
    }

    /**
     * Built per dialog so each callback can dismiss the dialog that raised it; each reaction
     * callback maps to one type, for example onClaps to CHEER and onSupport to STRONG.
     */
    private fun reactionListener(viewBinding: FeedItemReactionActionsBinding, feedReaction: DialogFragment) =
        object :
            com.belvarex.community.post.presentation.reactions.ReactionListener {
            override fun onHeart() {
                selectReaction(viewBinding, Reaction.Type.LOVE, feedReaction)
            }

            override fun onClaps() {
                selectReaction(viewBinding, Reaction.Type.CHEER, feedReaction)
            }

            override fun onSupport() {
                selectReaction(viewBinding, Reaction.Type.STRONG, feedReaction)
            }

            override fun onSad() {
                selectReaction(viewBinding, Reaction.Type.SAD, feedReaction)

            }

            override fun onLaugh() {
                selectReaction(viewBinding, Reaction.Type.LAUGH, feedReaction)
            }

            // Closing without a pick only restores the icons; post is unchanged.
            override fun onCloseReactions() {
                showTapText(viewBinding, false, feedReaction)
            }
        }

    /**
     * The tap prompt replaces the icons first; the dialog is built here but handed to the listener
     * rather than shown by this item.
     */
    private fun showReactions(viewBinding: FeedItemReactionActionsBinding) {
        showTapText(viewBinding, true)
        val feedReaction = setUpReactionDialogFragment(viewBinding)
        listener?.onShowReactions(feedReaction)
    }

    /**
     * Updates post and icon, restores the row, closes the dialog, then refreshes the content
     * description, which flipPostReaction does not do itself.
     */
    private fun selectReaction(viewBinding: FeedItemReactionActionsBinding, type: Reaction.Type, feedReaction: DialogFragment) {
        flipPostReaction(viewBinding, type)
        showTapText(viewBinding, false, feedReaction)
        feedReaction.dismiss()
        reactionsContentDescription(viewBinding)
    }

    private fun setUpReactionDialogFragment(viewBinding: FeedItemReactionActionsBinding): DialogFragment {
        val context = viewBinding.root.context
        // With accessibility on, the Ada dialog is used; otherwise the animated dialog anchored to
        // the like icon, with thumbs-up disabled.
        return if (context.isAccessibilityEnabled) {
            val feedReaction = FeedReactionsAdaDialog()
            feedReaction.setReactionListener(reactionListener(viewBinding, feedReaction))
            feedReaction
        } else {
            val feedReaction = FeedReactionDialog.createInstance(
                viewBinding.likeImage,
                allowAnimations = true,
                allowThumbsUp = false
            )
            feedReaction.setReactionListener(reactionListener(viewBinding, feedReaction))
            feedReaction
        }
    }

    /**
     * flipPostLike passes its userNotLiked as the last argument, so onUnlikePost fires only when
     * the tap removed a reaction.
     */
    private fun updateViewToCreateOrDeleteLike(viewBinding: FeedItemReactionActionsBinding, post: Post, userLiked: Boolean) {
        setReaction(viewBinding, post.userReactionType)
        viewBinding.likeImage.startAnimation(pulse)

        if (!userLiked) {
            listener?.onUnlikePost(post)
        }
    }

    private fun setBookmarkContentDescription(viewBinding: FeedItemReactionActionsBinding) {
        viewBinding.bookmarkImage.contentDescription = if (post.userHasBookmarked)
            viewBinding.bookmarkImage.context.getString(R.string.connect_allposts_unsave_ada_description)
        else
            viewBinding.bookmarkImage.context.getString(R.string.connect_allposts_save_ada_description)
    }

    /**
     * True adds one and false subtracts one, with no floor at zero.
     */
    private fun updateCountLike(post: Post, userStillNotLike: Boolean) =
        if (userStillNotLike) post.totalLikes + 1 else post.totalLikes - 1

    /**
     * Forces the filled red heart regardless of userReactionType; only the likePost flag path
     * calls it.
     */
    private fun animationHeart(viewBinding: FeedItemReactionActionsBinding) {
        viewBinding.likeImage.startAnimation(pulse)
        viewBinding.likeImage.setTintedDrawable(R.drawable.ic_tintable_heart_filled, R.color.fill_destructive)
    }
}
