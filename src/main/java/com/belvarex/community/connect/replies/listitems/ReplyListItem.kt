/*
 * Binds one reply row: author avatar and name, comment text with links and an accessibility
 * description, date, like count, reply button, like toggle and highlight background. bind first
 * runs the base overlay logic and then looks up the views. It stores three of them in lateinit
 * fields that the like click listener and setCommentLikeState use later, so those listeners only
 * work after bind has run. Taps and long presses go to the ReplyAdapterListener. A like updates
 * the Reply object in place before the listener is told, and highlighting set through
 * setHighlightItem only shows on the next bind.
 */
package com.belvarex.community.connect.replies.listitems

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.R
import com.belvarex.community.connect.replies.ReplyAdapterListener
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.post.presentation.extensions.getFormattedDate
import com.belvarex.community.post.presentation.helper.TextLinkHelper
import com.belvarex.community.post.presentation.views.custom.ClickableLinkTextView
import com.belvarex.community.post.presentation.views.custom.UsernameView
import com.xwray.groupie.GroupieViewHolder

open class ReplyListItem(
    private val reply: Reply,
    private val group: Group?,
    private val groupUuid: String?,
    private val adapterListener: ReplyAdapterListener
) : BaseReplyListItem(reply, adapterListener) {

    /**
     * Read only inside bind, so a change has no visible effect until the item is bound again.
     */
    private var highlightItem: Boolean = false
    /**
     * Assigned in bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var commentLikeImage: ImageView
    private lateinit var commentLikeImageFrame: FrameLayout
    private lateinit var userCommentLikes: TextView

    /**
     * Does nothing unless the reply has both a username and a uuid; a top-level reply with no
     * parentUuid passes its own uuid as the thread id.
     */
    private val replyClickListener = View.OnClickListener {
        reply.user?.username?.let { username ->
            reply.uuid?.let {
                adapterListener.replyComment(username, it, reply.parentUuid ?: it)
            }
        }
    }

    private val likesClickListener = View.OnClickListener {
        reply.uuid?.let {
            adapterListener.viewLikes(it)
        }
    }

    /**
     * Updates the like state locally before the listener runs: the heart swaps and pulses, the
     * count changes, and the listener then receives the new state. The frame is disabled while
     * these steps run.
     */
    private val commentLikeClickListener = View.OnClickListener {
        commentLikeImageFrame.isEnabled = false

        val isLiked = !reply.userHasLiked
        reply.userHasLiked = isLiked
        setCommentLikeState(isLiked, true)

        val totalLikes: Long = reply.totalLikes
        // Example: 3 likes become 4 on a like and 2 on an unlike; an unlike at 0 leaves the count
        // at 0.
        if (isLiked) {
            reply.totalLikes = totalLikes + 1
            reply.userHasLiked = true
        } else if (totalLikes.toInt() > 0) {
            reply.totalLikes = totalLikes - 1
            reply.userHasLiked = false
        }
        userCommentLikes.updateLikeCount()
        // Passes this item so the listener gets the reply object with its updated count and state.
        adapterListener.userLikedComment(this, isLiked)
        commentLikeImageFrame.isEnabled = true
    }

    fun setHighlightItem(highlightItem: Boolean) {
        this.highlightItem = highlightItem
    }

    override fun getLayout(): Int = R.layout.reply_list_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)

        userCommentLikes = viewHolder.itemView.findViewById(R.id.userCommentLikes)
        commentLikeImage = viewHolder.itemView.findViewById(R.id.commentLikeImage)
        commentLikeImageFrame = viewHolder.itemView.findViewById(R.id.commentLikeImageFrame)
        val userAvatar = viewHolder.itemView.findViewById<UserAvatarImageView>(R.id.commentedUserImage)
        val userName = viewHolder.itemView.findViewById<UsernameView>(R.id.username)
        val userComment = viewHolder.itemView.findViewById<ClickableLinkTextView>(R.id.userComment)
        val commentDate = viewHolder.itemView.findViewById<TextView>(R.id.userCommentDuration)
        val commentPostReply = viewHolder.itemView.findViewById<TextView>(R.id.commentReply)

        // Resets views to hidden defaults first; when the user is null, the avatar and name stay
        // INVISIBLE and keep their layout space.
        commentPostReply.visibility = View.GONE
        userCommentLikes.visibility = View.GONE
        commentDate.visibility = View.INVISIBLE
        userAvatar.visibility = View.INVISIBLE
        userName.visibility = View.INVISIBLE

        reply.user?.let { user ->
            userAvatar.visibility = View.VISIBLE
            userName.visibility = View.VISIBLE
            val userAvatarUrl = user.avatarURL
            userAvatar.setUserAvatar(userAvatarUrl)
            userAvatar.setOnClickListener { adapterListener.onUsernameClick(user) }
            userName.render(user, { adapterListener.onUsernameClick(user) }, group)
        }

        with(userComment) {
            text = reply.content

            val commentContentDescription = `$InternalALPlugin`.getStringNoDefaultValue(userComment.context, R.string.comment_content_description)
            contentDescription = String.format(commentContentDescription, reply.getFormattedDate(context), reply.user?.username, reply.content)
            setOnLongClickListener {
                adapterListener.showCommentActions(this@ReplyListItem)
                true
            }
            // Links are resolved against the group's uuid, or against the groupUuid argument when
            // group is null.
            TextLinkHelper.linkify(context, userComment, group?.uuid ?: groupUuid)
        }

        // The date is shown only when the formatted text is non-empty; otherwise it stays
        // INVISIBLE.
        if (reply.getFormattedDate(commentDate.context).isNotEmpty()) {
            commentDate.text = reply.getFormattedDate(commentDate.context)
            commentDate.contentDescription = reply.getFormattedDate(commentDate.context)
            commentDate.visibility = View.VISIBLE
        }

        with(userCommentLikes) {
            updateLikeCount()
            setOnClickListener(likesClickListener)
        }

        // The reply button is always made visible, overriding the GONE set above.
        commentPostReply.apply {
            visibility = View.VISIBLE
            setOnClickListener(replyClickListener)
        }

        // Restores the icon without animation on bind; the pulse only plays from a user tap.
        with(commentLikeImageFrame) {
            setCommentLikeState(reply.userHasLiked, false)
            setOnClickListener(commentLikeClickListener)
            isEnabled = true
        }

        // A long press on the whole row opens the same actions as a long press on the comment
        // text.
        with(viewHolder.root) {
            setOnLongClickListener {
                adapterListener.showCommentActions(this@ReplyListItem)
                true
            }
            if (highlightItem) {
                setBackgroundColor(ContextCompat.getColor(context, R.color.list_selected_background))
            } else {
                setBackgroundColor(ContextCompat.getColor(context, R.color.contentBackground))
            }
        }
    }

    /**
     * Chooses the active or inactive heart drawable; the pulse runs only when hasLiked and
     * animateSelection are both true.
     */
    private fun setCommentLikeState(hasLiked: Boolean, animateSelection: Boolean) {
        val likeActiveWidget: Drawable? =
            if (hasLiked) {
                if (animateSelection) {
                    val animation = AnimationUtils.loadAnimation(
                        commentLikeImage.context, R.anim.pulse
                    )
                    commentLikeImage.startAnimation(animation)
                }
                //ActiveImage
                ContextCompat.getDrawable(
                    commentLikeImage.context, R.drawable.ic_heart_active)
            } else {
                //InactiveImage
                AppCompatResources.getDrawable(
                        commentLikeImage.context, R.drawable.ic_heart_inactive
                )
            }

        commentLikeImage.setImageDrawable(likeActiveWidget)
        commentLikeImage.visibility = View.VISIBLE
    }
    /**
     * Called from both bind and the like listener. A count of 0 hides the view; for example, 1
     * shows the plural string for one like.
     */
    private fun TextView.updateLikeCount() {
        val userCommentTotalLikes = reply.totalLikes.toInt()
        if (userCommentTotalLikes > 0) {
            text =
                `$InternalALPlugin`.getQuantityStringNoDefaultValue(
                    context.resources, R.plurals.community_like, userCommentTotalLikes, userCommentTotalLikes
                )
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Narrows the base's nullable getReply to the non-null reply.
     */
    override fun getReply() = reply
}
