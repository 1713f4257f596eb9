/*
 * Adds poster details and inline replies to the base post binding for a stream row. The reply
 * input's submissions and focus changes go to the adapter's listener, and submitting also
 * refreshes the whole adapter. When comments are enabled, each bind clears the reply container and
 * inflates one row per reply. Tapping a reply, or its text away from a link, opens ReplyActivity
 * only if threaded comments are switched on. Tapping an avatar or username reports a profile
 * click. setCommentsEnabled takes effect at the next buildPostItemView.
 */
package com.belvarex.community.common.streams.viewholders

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belvarex.community.R
import com.belvarex.community.common.baseclasses.viewholder.BasePostsViewHolder
import com.belvarex.community.common.customcontrols.commentview.CreateReplyView
import com.belvarex.community.common.helpers.text.TextHelper
import com.belvarex.community.common.streams.adapters.StreamPostsAdapter
import com.belvarex.community.common.whisper.CommunityFeature
import com.belvarex.community.connect.profile.model.ConnectUser
import com.belvarex.community.connect.replies.ReplyActivity
import com.belvarex.community.connect.replies.model.Reply
import com.belvarex.community.connect.replies.views.ClickableLinkTextView
import com.belvarex.foundation.appComponent

open class ConnectPostsViewHolder(itemView: View, adapter: StreamPostsAdapter) : BasePostsViewHolder(itemView, adapter) {

    /**
     * Defaults to true. When false, buildPostItemView does only the base binding and skips poster
     * details and replies.
     */
    private var commentsEnabled = true
    private val postedUserBio: TextView? = itemView.findViewById<View>(R.id.posted_user_bio) as TextView?
    private val postedDaysAgo: TextView? = itemView.findViewById<View>(R.id.posted_days_ago) as TextView?
    private val comments: LinearLayout? = itemView.findViewById<View>(R.id.comments_view) as LinearLayout?
    private val createReplyView = itemView.findViewById<View>(R.id.comments_create_view) as CreateReplyView?

    init {
        createReplyView?.setOnCreateCommentListener(object : CreateReplyView.OnCreateCommentListener {
            override fun commentSubmitted(comment: String) {
                adapter.listener?.onCreateComment(comment, post)
                // Refreshes every row, so reply lists are rebuilt from whatever data the listener
                // changed.
                adapter.notifyDataSetChanged()
            }

            override fun onCommentFocus(hasFocus: Boolean) {
                adapter.listener?.onCommentFocus(hasFocus)
            }
        })
    }

    fun setCommentsEnabled(commentsEnabled: Boolean) {
        this.commentsEnabled = commentsEnabled
    }

    override fun buildPostItemView() {
        super.buildPostItemView()

        // Both helpers run only together, and only after the base class has bound the post.
        if (commentsEnabled) {
            setupPostingData()
            setupComments()
        }
    }

    /**
     * Fills in the poster's bio and the posting date.
     */
    private fun setupPostingData() {
        // The bio view shows the user's name field. A null or empty name hides the view rather
        // than leaving stale text.
        val bio = post.user.name
        if (!bio.isNullOrEmpty()) {
            postedUserBio?.also {
                it.visibility = View.VISIBLE
                it.text = bio
                it.setOnClickListener(profileClickListener)
            }
        } else {
            postedUserBio?.visibility = View.GONE
        }
        postedDaysAgo?.also {
            // Joins the long formatted date and the localized suffix with one space between them.
            it.text = "%s %s".format(post.getFormattedDateLong(activity), activity.getString(R.string.community_post_posted_duration_ago))
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Creates the view for the comments
     */
    private fun setupComments() {

        // Clear previous comments
        comments?.apply {
            // The holder is recycled across posts, so old reply rows must go first or they would
            // pile up under the new post.
            removeAllViews()

            // With zero replies, both the reply list and the reply input are hidden. Otherwise
            // both are shown.
            if (post.replies.size > 0) {
                visibility = View.VISIBLE
                createReplyView?.visibility = View.VISIBLE
            } else {
                visibility = View.GONE
                createReplyView?.visibility = View.GONE
            }

            // If there are comments, re-create their views
            post.replies.forEach { reply ->
                val commentView = LayoutInflater.from(activity).inflate(R.layout.view_reply_item, this, false)
                commentView.setOnClickListener {
                    startReplyActivity(reply)
                }
                val commentedUserImage = commentView.findViewById<View>(R.id.commentedUserImage) as ImageView
                val userUsername = commentView.findViewById<View>(R.id.userUsername) as TextView
                val userComment = commentView.findViewById<View>(R.id.userComment) as ClickableLinkTextView
                val lineDivider = commentView.findViewById<View>(R.id.bottom_option_line)
                lineDivider.visibility = View.VISIBLE

                // Fill the user into the user view
                reply.user?.also { user ->
                    populateImageView(commentedUserImage, user.avatarURL)
                    userUsername.text = user.username
                    commentedUserImage.setOnClickListener(onProfileClickListener(user))
                    userUsername.setOnClickListener(onProfileClickListener(user))
                }

                userComment.text = reply.content
                // Caps each reply preview at three lines.
                userComment.maxLines = 3
                userComment.setOnClickListener { view ->
                    if (view !is ClickableLinkTextView) return@setOnClickListener
                    // touchedLink tells a link tap from a plain tap, so tapping a link doesn't
                    // also open the thread.
                    if (!view.touchedLink) startReplyActivity(reply)
                }

                // Runs after the text is set, since linkify works on the view's current content.
                TextHelper.linkify(activity, userComment)
                addView(commentView)
            }
        }
    }

    internal fun startReplyActivity(reply: Reply) {
        // Threaded comments are only shown when the feature is enabled
        if (activity.appComponent().featureManager().isFeatureEnabled(CommunityFeature.THREADED_COMMENTS)) {
            ReplyActivity.startWith(activity, post, reply.uuid, null, 1002)
        }
    }

    /**
     * Each listener captures its own user and reports that user with the currently bound post.
     */
    private fun onProfileClickListener(connectUser: ConnectUser): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View) {
                adapter.listener?.onUserProfileClicked(connectUser, post)
            }
        }
    }

}
