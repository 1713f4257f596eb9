/*
 * Renders one notification as a Groupie list row: bind resets the recycled views, then fills the
 * avatar area, the message text and the media or group icon, choosing layouts from the sender
 * count and the notification type string. The read flag sets both the row background and the
 * avatar border colour, so the two always match. Taps go to the constructor callbacks: the row,
 * thumbnail and play icon to onPostTap, the avatar to onUserAvatarTap or onReactionTap, the
 * message and its "others" link to onLikeTap, onReactionTap or onGroupTap, and the group icon to
 * onGroupTap. The reset steps in bind must run before the three setup methods, because those
 * methods only add views and set state and never clear what an earlier bind left.
 */
package com.belvarex.community.connect.notifications.items

import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.sydalio.android.`$InternalALPlugin`
import com.squareup.picasso.Picasso
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.R
import com.belvarex.community.connect.notifications.model.Notification
import com.belvarex.community.databinding.AvatarReactionLayoutBinding
import com.belvarex.community.databinding.NotificationListItemBinding
import com.belvarex.community.databinding.TwoAvatarLayoutBinding
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reaction
import com.belvarex.community.post.presentation.extensions.clickWithDebounce
import com.belvarex.community.post.presentation.helper.TextLinkHelper
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Holds one notification plus the tap callbacks and no other mutable state, so every bind rebuilds
 * the row from the notification alone; communityUserManager is only read for the welcome message's
 * username.
 */
class NotificationListItem(
    private val notification: Notification,
    private val communityUserManager: CommunityUserManager,
    private val onPostTap: (Notification, Boolean) -> Unit,
    private val onUserAvatarTap: (Notification) -> Unit,
    private val onReactionTap: (Notification) -> Unit,
    private val onLikeTap: (Notification, View) -> Unit,
    private val onGroupTap: (Notification) -> Unit
) : BindableItem<NotificationListItemBinding>() {

    override fun bind(viewBinding: NotificationListItemBinding, position: Int) {

        // The colour is resolved from the resource id returned by getItemViewBackgroundColor, so
        // read and unread rows differ on every bind, including recycled ones.
        viewBinding.root.setBackgroundColor(ContextCompat.getColor(viewBinding.root.context, getItemViewBackgroundColor()))

        // The row passes true while the thumbnail and play icon pass false, which lets onPostTap
        // tell a row tap from a media tap.
        viewBinding.root.clickWithDebounce({ onPostTap.invoke(notification, true) })
        viewBinding.notificationSenderUserImageContainer.apply {
            // setupUserAvatar adds its views at index 0 on each bind, so without this clear a
            // recycled row would stack avatars from earlier notifications; visibility is reset
            // because the no-sender case sets INVISIBLE.
            removeAllViews()
            visibility = View.VISIBLE
        }

        // Hidden by default; only setGroupIcon shows it, and that runs only for a notification
        // with a group and no post.
        viewBinding.notificationGroupIcon.visibility = View.GONE

        setupUserAvatar(viewBinding)
        setupNotificationMessage(viewBinding)
        setupNotificationMedia(viewBinding)
    }

    override fun getLayout() = R.layout.notification_list_item

    override fun initializeViewBinding(view: View) = NotificationListItemBinding.bind(view)

    /**
     * Returns a colour resource id, not a colour: read rows get contentBackground, unread rows
     * list_selected_background.
     */
    private fun getItemViewBackgroundColor() =
        if (notification.isRead()) R.color.contentBackground else R.color.list_selected_background

    /**
     * Picks the avatar layout by sender count: two or more senders get the paired layout, exactly
     * one gets a single avatar, and a null or empty list hides the container with INVISIBLE, which
     * keeps its space in the row.
     */
    private fun setupUserAvatar(viewBinding: NotificationListItemBinding) {
        val avatarLayout = viewBinding.notificationSenderUserImageContainer
        val avatarBorderColor = getItemViewBackgroundColor()
        val sendersList = notification.senders()

        when {

            //Group of users avatar
            sendersList != null && sendersList.size > 1 -> {
                // Inflated with attachToRoot false and then added at index 0 with wrap-content
                // size, so it sits beneath any views still in the container.
                val avatarMultipleLayout = TwoAvatarLayoutBinding.inflate(LayoutInflater.from(avatarLayout.context), avatarLayout, false)

                val avatarOne = avatarMultipleLayout.userAvatarOne
                val avatarTwo = avatarMultipleLayout.userAvatarTwo

                // The borders use the same colour resource as the row background, so they follow
                // the read state.
                avatarOne.borderColor = ContextCompat.getColor(avatarLayout.context, avatarBorderColor)
                avatarTwo.borderColor = ContextCompat.getColor(avatarLayout.context, avatarBorderColor)

                avatarLayout.addView(avatarMultipleLayout.root, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

                // Chooses the container's tap target: a new_like with a reaction goes to
                // onReactionTap, welcome gets no listener, and every other type goes to
                // onUserAvatarTap.
                when {
                    notification.isNotificationType("new_like") &&
                        notification.firstReactionType != null -> {
                        val avatarReaction = avatarMultipleLayout.groupedReaction
                        setUpReactionImage(notification.firstReactionType, avatarReaction)
                        avatarLayout.setOnClickListener { onReactionTap(notification) }
                    }

                    notification.isNotificationType("welcome") -> {
                        // Passing null drops any listener a previous bind left on this recycled
                        // container.
                        avatarLayout.setOnClickListener(null)
                    }

                    else -> {
                        avatarLayout.setOnClickListener { onUserAvatarTap(notification) }
                    }
                }

                // Load avatar
                avatarOne.setUserAvatar(sendersList[0].avatarURL)
                // Only the first two senders are drawn; with five senders, indexes 0 and 1 are
                // shown and the rest are covered by the message text.
                avatarTwo.setUserAvatar(sendersList[1].avatarURL)
            }

            //Single user avatar
            sendersList != null && sendersList.size == 1 -> {

                // A single welcome sender gets no tap target; any other type opens the sender
                // through onUserAvatarTap.
                if (notification.isNotificationType("welcome")) {
                    avatarLayout.setOnClickListener(null)
                } else {
                    avatarLayout.setOnClickListener { onUserAvatarTap.invoke(notification) }
                }

                when {
                    notification.isNotificationType("new_like") &&
                        notification.firstReactionType != null -> {
                        // A new_like with a reaction type uses the avatar-plus-reaction layout
                        // instead of the plain 40dp avatar below.
                        val avatarReactionDetailsView = AvatarReactionLayoutBinding.inflate(
                            LayoutInflater.from(avatarLayout.context), avatarLayout, false
                        )
                        avatarLayout.addView(
                            avatarReactionDetailsView.root, 0, ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )

                        val senderAvatarImageView = avatarReactionDetailsView.userAvatarReaction
                        senderAvatarImageView.setUserAvatar(sendersList[0].avatarURL)
                        val reactionImageView = avatarReactionDetailsView.userReaction
                        setUpReactionImage(notification.firstReactionType, reactionImageView)
                    }

                    else -> {
                        val avatarView = UserAvatarImageView(avatarLayout.context)
                        // 40dp is converted to pixels for the current density and used for both
                        // sides, giving a fixed square avatar centred vertically in the container.
                        val avatarImageSize = avatarLayout.context.convertDPToPixels(40).toInt()
                        val layoutParams =
                            FrameLayout.LayoutParams(avatarImageSize, avatarImageSize).apply { gravity = Gravity.CENTER_VERTICAL }
                        avatarLayout.addView(avatarView, 0, layoutParams)
                        avatarView.setUserAvatar(sendersList[0].avatarURL)
                    }
                }
            }

            else -> avatarLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets the drawable chosen by getReactionAvatar and forces the view visible.
     */
    private fun setUpReactionImage(reactionType: Reaction.Type?, reactionImgView: ImageView) {
        reactionImgView.setImageResource(getReactionAvatar(reactionType))
        reactionImgView.visibility = View.VISIBLE
    }

    @DrawableRes
    private fun getReactionAvatar(reactionType: Reaction.Type?) = when (reactionType) {
        Reaction.Type.CHEER -> R.drawable.ic_reaction_bubble_cheer
        Reaction.Type.STRONG -> R.drawable.ic_reaction_small_flex
        Reaction.Type.LAUGH -> R.drawable.ic_reaction_small_laugh
        Reaction.Type.SAD -> R.drawable.ic_reaction_small_sad
        else -> R.drawable.ic_reaction_small_heart
    }

    private fun setupNotificationMessage(viewBinding: NotificationListItemBinding) {
        // A tap on the whole message goes to onLikeTap with the tapped view; in
        // setNotificationLinkedMessage the same listener also serves the "others" link of a
        // new_like that has a reply.
        val clickListener = View.OnClickListener { view ->
            onLikeTap.invoke(notification, view)
        }

        with(viewBinding) {
            notificationMessage.apply {
                setOnClickListener(clickListener)
                ellipsize = TextUtils.TruncateAt.END
                // Long messages are capped at three lines and end with an ellipsis.
                maxLines = 3
            }
        }

        // Types are matched as exact strings; any unmatched type shows the notification's raw
        // content.
        when (notification.notificationType) {
            "welcome" -> setNotificationMessage(
                viewBinding.notificationMessage,
                R.string.community_notification_welcome, communityUserManager.getCommunityUser()?.username ?: ""
            )

            "new_like" -> {

                val context = viewBinding.notificationMessage.context

                // With a reply, the comment-like text is formatted with the reply content and its
                // "others" link uses onLikeTap; without one, the generic reactions description is
                // used and the link goes to onReactionTap.
                if (notification.reply != null) {
                    val message = String.format(
                        `$InternalALPlugin`.getStringNoDefaultValue(
                            context, R.string.community_notification_new_like_comment_text
                        ), notification.reply?.content
                    )

                    setNotificationLinkedMessage(viewBinding.notificationMessage, message, clickListener)
                } else {
                    setNotificationLinkedMessage(
                        viewBinding.notificationMessage, `$InternalALPlugin`.getStringNoDefaultValue(
                            context, R.string.connect_reactions_notifications_description
                        ), View.OnClickListener { onReactionTap.invoke(notification) })
                }
            }

            "new_comment" -> {

                // A missing reply content becomes an empty string; if the reply itself is null,
                // this branch sets no text.
                val replyText = notification.reply?.content ?: ""
                notification.reply?.let {
                    // A reply with no parentUuid picks the post string; one with a parentUuid
                    // picks the comment string.
                    val messageId = if (it.parentUuid == null) {
                        R.string.community_notification_new_comment_post
                    } else {
                        R.string.community_notification_new_comment_comment
                    }

                    setNotificationMessage(
                        viewBinding.notificationMessage, messageId, senderUserName(0), replyText
                    )
                }
            }

            "new_post_mention" -> {
                // The mention text needs the post; a post with null content gives an empty string.
                val post = notification.post
                if (post != null) {
                    setNotificationMessage(
                        viewBinding.notificationMessage, R.string.community_notification_new_post_mention, senderUserName(0), post.content
                            ?: ""
                    )
                }
            }


            "new_comment_mention" -> {
                val reply = notification.reply?.content ?: ""
                setNotificationMessage(
                    viewBinding.notificationMessage, R.string.community_notification_new_comment_mention, senderUserName(0), reply
                )
            }

            "new_comment_on_post_commented_on" -> {
                val reply = notification.reply
                val post = notification.post
                // Both post and reply must be present, though only the reply content is put into
                // the text.
                if (post != null && reply != null) {
                    setNotificationMessage(
                        viewBinding.notificationMessage, R.string.community_notification_new_comment_on_post_commented_on, senderUserName(0),reply.content
                            ?: ""
                    )
                }
            }

            "new_follower" -> {
                // Reads the first sender only; a null or empty sender list makes the relationship
                // null and picks the second string.
                val relationship = notification.senders()?.getOrNull(0)?.relationship
                // FOLLOWING picks community_notification_new_follower; any other value picks
                // community_notification_new_follower_following.
                if (relationship == CommunityUserRelationship.FOLLOWING) {
                    setNotificationMessage(
                        viewBinding.notificationMessage, R.string.community_notification_new_follower,
                        senderUserName(0)
                    )
                } else {
                    setNotificationMessage(
                        viewBinding.notificationMessage, R.string.community_notification_new_follower_following,
                        senderUserName(0)
                    )
                }
            }

            "new_requester" -> {
                setNotificationMessage(
                    viewBinding.notificationMessage, R.string.community_notification_new_requestor, senderUserName(0)
                )
            }

            "group_member_added" -> {
                val groupName = notification.group

                groupName?.let {
                    val spannableTitle = SpannableString(it.title)
                    // The italic span covers the whole title, from 0 to its length, and the
                    // spannable is passed as a format argument.
                    spannableTitle.setSpan(StyleSpan(Typeface.ITALIC), 0, spannableTitle.length, 0)

                    setNotificationMessage(viewBinding.notificationMessage, R.string.community_notification_groups_added, senderUserName(0), spannableTitle)
                }
            }

            "group_member_requested" -> {
                val requestedGroup = notification.group

                requestedGroup?.let {
                    val spannableTitle = SpannableString(it.title)
                    spannableTitle.setSpan(StyleSpan(Typeface.ITALIC), 0, spannableTitle.length, 0)

                    // The request text goes through setNotificationLinkedMessage, so sender names
                    // are prefixed and an "others" link, when present, calls onGroupTap.
                    val stringUnLink = `$InternalALPlugin`.getStringNoDefaultValue(viewBinding.notificationMessage.context, R.string.community_notification_groups_requests)

                    val finalString = String.format(stringUnLink, spannableTitle)

                    setNotificationLinkedMessage(viewBinding.notificationMessage, finalString, View.OnClickListener { onGroupTap.invoke(notification) })
                }
            }

            else -> viewBinding.notificationMessage.text = notification.content
        }

        val context = viewBinding.notificationMessage.context
        // This runs after every type branch, so it applies to whichever text was set above.
        TextLinkHelper.linkify(context, viewBinding.notificationMessage, null)

        viewBinding.notificationMessage.handEllipsisTextView()

        // The time text is rebuilt from the notification on every bind.
        viewBinding.notificationTime.text = notification.getCreatedAt(viewBinding.notificationTime.context)
    }

    private fun setNotificationMessage(textView: TextView, textId: Int, vararg formatArgs: Any) {
        // The spread operator passes each format argument separately rather than as a single array
        // argument.
        textView.text = `$InternalALPlugin`.getStringNoDefaultValue(textView.context, textId, *formatArgs)
    }

    private fun setNotificationLinkedMessage(textView: TextView, text: String, clickListener: View.OnClickListener) {

        val numberSenders = notification.totalSenders()

        // The count comes from totalSenders, not from the size of the senders list, so names are
        // read by index and a missing sender yields an empty name.
        numberSenders?.toInt()?.let { sendersNumber ->

            val context = textView.context

            val builder = SpannableStringBuilder()

            when (sendersNumber) {
                1 -> {
                    builder.append(senderUserName(0))
                }
                2 -> {
                    builder.append(senderUserName(0)).append(" ").append(
                        `$InternalALPlugin`.getStringNoDefaultValue(
                            context, R.string.community_notification_and
                        )
                    ).append(" ")
                    builder.append(senderUserName(1))
                }
                3 -> {
                    builder.append(senderUserName(0)).append(", ").append(senderUserName(1)).append(" ").append(
                        `$InternalALPlugin`.getStringNoDefaultValue(
                            context, R.string.community_notification_and
                        )
                    ).append(" ")

                    builder.append(senderUserName(2))
                }
                else -> {
                    builder.append(senderUserName(0)).append(", ").append(senderUserName(1)).append(" ")
                        .append(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.community_notification_and)).append(" ")


                    // Two senders are named, so the link counts the rest: with 7 senders the
                    // "others" string is formatted with 5.
                    val count = sendersNumber - 2
                    val clickableSpanString = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.community_notification_others)
                    val stringUnLink = String.format(clickableSpanString, count)
                    // Only this "others" span carries clickListener; the names and text stay
                    // plain.
                    builder.append(
                        TextLinkHelper.makeLinkSpan(
                            context, stringUnLink, R.color.textButtonPrimaryLightText, clickListener
                        )
                    )
                }
            }

            // A space separates the names from the message text.
            builder.append(" ").append(text)
            // The builder itself is assigned, so the link span stays clickable.
            textView.text = builder
        }
    }

    private fun senderUserName(index: Int): String {
        // Prefixes the username with "@"; a missing sender list, missing username or out-of-range
        // index gives an empty string instead of a crash.
        return notification.senders()?.getOrNull(index)?.username?.let { "@$it" } ?: ""
    }

    /**
     * A post takes precedence over a group: with a post the thumbnail is shown, with only a group
     * the group icon, and with neither all media views are hidden.
     */
    private fun setupNotificationMedia(viewBinding: NotificationListItemBinding) {

        val post = notification.post
        val group = notification.group

        if (post != null) {
            viewBinding.notificationImageView.visibility = View.VISIBLE

            // Both media views pass false to onPostTap, marking the tap as coming from the media.
            viewBinding.notificationVideoPlay.clickWithDebounce({ onPostTap.invoke(notification, false) })
            viewBinding.notificationImageView.clickWithDebounce({
                onPostTap.invoke(notification, false)
            })

            // The 135 thumbnail is read before the type check but is only used in the Picasso
            // branch.
            val imageSrc = post.media?.thumb_135

            // TEXT posts get a fixed drawable, other posts with media load the thumbnail, and
            // posts without media have the image cleared.
            if (Post.Type.TEXT == post.type) {
                viewBinding.notificationImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        viewBinding.notificationImageView.context, R.drawable.conn_not_post
                    )
                )
            } else if (post.media != null) {
                // The placeholder shows while loading and the same drawable replaces a failed
                // load.
                Picasso.get()
                    .load(imageSrc)
                    .placeholder(R.drawable.post_image_placeholder_square)
                    .error(R.drawable.post_image_placeholder_square)
                    .config(Bitmap.Config.RGB_565)
                    .into(viewBinding.notificationImageView)
            } else {
                // Clearing stops a recycled row from showing the previous notification's image.
                viewBinding.notificationImageView.setImageDrawable(null)
            }

            // The play overlay is shown only for VIDEO posts and is hidden otherwise, so recycled
            // rows lose a stale overlay.
            if (Post.Type.VIDEO == post.type) {
                viewBinding.notificationVideoPlay.visibility = View.VISIBLE
            } else {
                viewBinding.notificationVideoPlay.visibility = View.GONE
            }
        } else if (group != null) {
            viewBinding.notificationImageView.visibility = View.GONE
            viewBinding.notificationVideoPlay.visibility = View.GONE

            setGroupIcon(viewBinding)
        } else {
            viewBinding.notificationImageView.visibility = View.GONE
            viewBinding.notificationVideoPlay.visibility = View.GONE
            viewBinding.notificationImageView.visibility = View.GONE
        }
    }

    /**
     * Shows the group icon, renders the notification's group into it, and routes taps to
     * onGroupTap.
     */
    private fun setGroupIcon(viewBinding: NotificationListItemBinding) {

        viewBinding.notificationGroupIcon.visibility = View.VISIBLE

        val group = notification.group

        if (group != null) {
            // The group is read again from the notification and rendered only when it is present.
            viewBinding.notificationGroupIcon.render(group)
        }

        // The listener is set even if the group is null, so the visible icon always responds to
        // taps.
        viewBinding.notificationGroupIcon.setOnClickListener {
            onGroupTap(notification)
        }
    }
}
