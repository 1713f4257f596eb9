/*
 * Shows a one-reply preview row under a post in a Groupie list. It forwards user clicks and "open
 * this reply" requests to Listener. Clicks on the row or on the comment text open the anchored
 * reply. The avatar and username are shown only when the reply has a user. The comment text is cut
 * to three lines and linkified against the bound group's uuid, or groupUuid when there is none.
 */
package com.belvarex.community.post.presentation.views.items

import android.view.View
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.ViewReplyItemBinding
import com.belvarex.community.post.presentation.helper.TextLinkHelper
import com.belvarex.community.post.presentation.views.custom.ClickableLinkTextView
import com.belvarex.community.post.presentation.views.custom.UsernameView
import com.belvarex.community.user.model.CommunityUser
import com.xwray.groupie.viewbinding.BindableItem

class ReplyPreviewItem(
    private val post: Post,
    private val reply: Reply,
    private val group: Group?,
    private val groupUuid: String?,
    private val listener: Listener,
) : BindableItem<ViewReplyItemBinding>() {
    override fun initializeViewBinding(view: View): ViewReplyItemBinding {
        return ViewReplyItemBinding.bind(view)
    }

    override fun bind(viewBinding: ViewReplyItemBinding, position: Int) {
        viewBinding.root.setBackgroundResource(R.drawable.post_header_item_square_corners)
        viewBinding.bottomOptionLine.visibility = View.GONE
        viewBinding.userComment.setTextColor(
            viewBinding.root.resources.getColor(R.color.text_dark_inverse, null)
        )

        // A click anywhere on the row outside the child views that take their own clicks opens the
        // reply in context.
        viewBinding.root.setOnClickListener {
            listener.openAnchorReply(post, reply)
        }

        // With no reply user, the avatar is hidden and its click listener cleared, so a recycled
        // view does not keep the previous bind's avatar and listener.
        viewBinding.commentedUserImage.apply {
            val user = reply.user
            if (user != null) {
                visibility = View.VISIBLE
                setUserAvatar(user.avatarURL)
                setOnClickListener { listener.onUserClicked(user) }
            } else {
                visibility = View.INVISIBLE
                setOnClickListener(null)
            }
        }

        viewBinding.username.apply {
            val user = reply.user
            if (user != null) {
                visibility = View.VISIBLE
                render(user, { listener.onUserClicked(user) }, group)
            } else {
                // Unlike the avatar, the username view keeps its earlier render; INVISIBLE still
                // holds its space so the row layout does not shift.
                visibility = View.INVISIBLE
            }
        }

        viewBinding.userComment.apply {
            text = reply.content
            setMaxLines(3)
            // A tap that landed on a link is left to the link, so only taps on plain text open the
            // reply; a view of any other type never opens it.
            setOnClickListener {
                val view = it as? ClickableLinkTextView
                if (view != null && !view.touchedLink) {
                    listener.openAnchorReply(post, reply)
                }
            }
            // Called after the text is set, so links are built from this reply's content, scoped
            // to the group's uuid or the groupUuid fallback.
            TextLinkHelper.linkify(context, this, group?.uuid ?: groupUuid)
        }
    }

    override fun getLayout(): Int {
        return R.layout.view_reply_item
    }

    interface Listener {
        fun onUserClicked(user: CommunityUser)

        fun openAnchorReply(post: Post, reply: Reply)
    }
}
