/*
 * Renders the header row of a feed post in a Groupie list: avatar, name, a bio line, the posting
 * time, an options button and a fast-follow control. The bio line shows either a coach label or
 * the post's group title. bind is the entry point. It resets the row's look, wires the avatar and
 * name taps, then runs renderBio and setupFastFollow. A tap on the options button builds a dialog
 * through setupOptionsDialog. Every user action goes to the Listener; when it is null, the taps do
 * nothing.
 */
package com.belvarex.community.post.presentation.views.items

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.databinding.FeedItemUserInfoActionsBinding
import com.belvarex.community.post.presentation.extensions.toLongDateFormat
import com.belvarex.community.post.presentation.feedoption.FeedOptionsDialogFragment
import com.belvarex.community.post.presentation.feedoption.Option
import com.belvarex.community.post.presentation.feedoption.OptionItem
import com.belvarex.community.post.presentation.feedoption.PostOptionsHelper
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.util.routeToScreen
import com.belvarex.functional.isNotNull
import com.xwray.groupie.viewbinding.BindableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The tap handlers read the post property when they run, not when they are wired. Replacing post
 * therefore changes what later taps send, even before the row is bound again.
 */
class UserInfoItem(
    var post: Post,
    private val postSource: String,
    private val listener: Listener?,
    private val group: Group? = null,
    private val showOptions: Boolean = true,
    private val roundedCornerDesign: Boolean,
    private val coroutineScope: CoroutineScope
) : BindableItem<ViewBinding>() {
    /**
     * Computed once, at construction, from group. A null group makes both flags false. They only
     * feed PostOptionsHelper, so they decide which options the dialog offers.
     */
    var isGroup: Boolean = group.isNotNull()
    /**
     * The && stops at a null group, so isGroupAdmin is called only on a real group.
     */
    var isGroupAdmin: Boolean = group != null && group.isGroupAdmin()
    private lateinit var featureManager: FeatureManager

    override fun getLayout(): Int {
        return R.layout.feed_item_user_info_actions
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        val context = view.context
        // Fetched from the view's context because the item has none of its own until a view
        // exists. This runs each time Groupie creates a binding for the layout.
        featureManager = context.getAppComponent().featureManager()
        return FeedItemUserInfoActionsBinding.bind(view)
    }

    /**
     * Puts the formatted date first, then the localized suffix, joined by one space.
     */
    private fun formatPostTime(context: Context, date: Long): String {
        val dateFormat = date.toLongDateFormat(context)
        val durationPrefix = context.getString(R.string.community_post_posted_duration_ago)
        return String.format("%s %s", dateFormat, durationPrefix)
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val user = post.user
        // getLayout ties this item to the feed_item_user_info_actions layout, so the binding
        // Groupie passes in is of that generated type.
        val binding = viewBinding as FeedItemUserInfoActionsBinding

        // Rows are recycled, so the background is set again on every bind rather than once.
        binding.root.background = if (roundedCornerDesign){
            ContextCompat.getDrawable(binding.root.context, R.drawable.post_header_item_rounded_corners_top)
        } else {
            ContextCompat.getDrawable(binding.root.context, R.drawable.post_header_item_square_corners)
        }

        binding.userImage.run {
            setUserAvatar(user.avatarURL)
            contentDescription = binding.userImage.context.getString(
                R.string.community_profile_image_content_description,
                user.username
            )
            setOnClickListener {
                renderUserClick(user)
            }
        }

        binding.username.render(user, { renderUserClick(user) }, group)
        renderBio(binding.userBio, user)

        // The date is held as a string. The text is set only when a date is present; a null date
        // leaves postDate untouched.
        post.date?.toLong()?.let { dateCreated ->
            binding.postDate.text = formatPostTime(binding.root.context, dateCreated)
        }

        binding.postOptions.apply {
            setOnClickListener {
                // A new dialog is built on each tap, so its options reflect the post and flags at
                // the moment of the tap.
                val dialogFragment = FeedOptionsDialogFragment()
                setupOptionsDialog(dialogFragment, context)
                listener?.showOptions(dialogFragment)
            }
            // The button stays wired even when it is hidden; GONE also frees its space in the
            // layout.
            visibility = if (showOptions) View.VISIBLE else View.GONE
        }
        setupFastFollow(viewBinding)
    }

    /**
     * PostOptionsHelper decides which options apply; the list keeps its order. Each option becomes
     * an OptionItem with a title and three callbacks. The listener call sits in the first slot for
     * Edit, Report and ReportMember, and in the second slot for Delete, ScheduledDelete, Block,
     * Pin and Unpin. The when below is an expression with no else branch. Every Option case must
     * therefore have a branch here before the code compiles.
     */
    private fun setupOptionsDialog(dialogFragment: FeedOptionsDialogFragment, context: Context) {
        val options = mutableListOf<OptionItem>()
        val postOptions = PostOptionsHelper(
            context,
            post,
            isGroup,
            isGroupAdmin,
            post.isScheduled
        ).postOptions
        postOptions.forEach { option ->
            val optionItem = when (option) {
                Option.Edit -> {
                    OptionItem.EditItem(
                        context.getString(R.string.community_post_action_edit),
                        { listener?.onPostEdit(post) },
                        {},
                        {}
                    )
                }
                Option.Delete -> {
                    OptionItem.DeleteItem(
                        context.getString(R.string.community_delete_title),
                        {},
                        { listener?.onPostDelete(post) },
                        {}
                    )
                }
                // Same listener call as Delete, but the post's date is also handed to the item.
                Option.ScheduledDelete -> {
                    OptionItem.ScheduledPostDeleteItem(
                        context.getString(R.string.community_delete_title),
                        {},
                        { listener?.onPostDelete(post) },
                        {},
                        post.date
                    )
                }
                Option.Report -> {
                    OptionItem.ReportItem(
                        context.getString(R.string.report_post_button_text),
                        {
                            listener?.onPostReport(post)
                        },
                        {},
                        {}
                    )
                }
                Option.Block -> {
                    OptionItem.BlockItem(
                        context.getString(R.string.community_block_title),
                        {},
                        { listener?.onUserBlock(post.user) },
                        {}
                    )
                }
                Option.PinPost -> {
                    OptionItem.PinPostItem(
                        context.getString(R.string.community_post_action_pin),
                        {},
                        { listener?.onPinPost(post) },
                        {}
                    )
                }
                Option.UnPinPost -> {
                    OptionItem.UnPinPostItem(
                        context.getString(R.string.community_post_action_unpin),
                        {},
                        { listener?.onUnpinPost(post) },
                        {}
                    )
                }
                Option.ReportMember -> {
                    OptionItem.ReportMemberItem(
                        context.getString(R.string.community_report_member_title),
                        { listener?.onUserReport(post.user) },
                        {},
                        {}
                    )
                }
            }
            options.add(optionItem)
        }
        dialogFragment.setOptions(options)
    }

    /**
     * Label, visibility and taps are set apart from one another. The label follows the
     * relationship and visibility follows the feed source. Both views send the same tap.
     */
    private fun setupFastFollow(
        viewBinding: ViewBinding
    ) {
        // Guards against the call being made with a binding of another layout.
        if (viewBinding !is FeedItemUserInfoActionsBinding) {
            throw IllegalStateException("Unknown view binding type")
        }
        val followTextButton = viewBinding.followTextButton
        val followTouchView = viewBinding.followTouchView

        // Only FOLLOWING shows the "following" label in grey; every other relationship shows
        // "follow" in link colour.
        when (post.user.relationship) {
            CommunityUserRelationship.FOLLOWING -> {
                setFollowing(followTextButton)
            }
            else -> {
                setFollow(followTextButton)
            }
        }

        // Fast follow is offered only for these feed sources
        when (postSource) {
            "new",
            "hashtag",
            "trending" -> {
                // For example, a "trending" post by a private user stays hidden, as does one by
                // the viewer.
                showFastFollowIfNotPrivateUserOrSelf(followTouchView, followTextButton)
            }
            else -> {
                setFastFollowVisibility(followTouchView, followTextButton, false)
            }
        }

        // One handler is shared so the small button and the larger touch view act the same. A tap
        // does not change the label here; the label updates only when the row is bound with a post
        // whose relationship has changed.
        val onFastFollowClicked: (View) -> Unit = { _ ->
            flipFastFollow()
        }
        followTextButton.setOnClickListener(onFastFollowClicked)
        followTouchView.setOnClickListener(onFastFollowClicked)
    }

    private fun setFollow(followTextButton: TextView) {
        followTextButton.setText(followTextButton.context.getString(R.string.community_post_header_follow))
        followTextButton.setTextColor(ContextCompat.getColor(followTextButton.context, R.color.text_link))
    }

    private fun setFollowing(followBtnTextView: TextView) {
        followBtnTextView.setText(followBtnTextView.context.getString(R.string.community_post_header_following))
        followBtnTextView.setTextColor(
            ContextCompat.getColor(followBtnTextView.context, R.color.text_grey_inverse)
        )
    }

    /**
     * Only notifies the listener; following or unfollowing is left to the listener.
     */
    private fun flipFastFollow() {
        listener?.onFollow(post)
    }

    /**
     * Visible only when the author is neither the viewer (SELF) nor a private user.
     */
    private fun showFastFollowIfNotPrivateUserOrSelf(followTouchView: ViewGroup, followTextButton: View) {
        setFastFollowVisibility(
            followTouchView,
            followTextButton,
            post.user.relationship != CommunityUserRelationship.SELF && !post.user.isPrivate
        )
    }

    /**
     * Hides the line unless the post has both a non-blank group title and a group id. A title of "
     * Runners " shows as "Runners". When this list has no group, group?.uuid is null and never
     * equals the id, so every group title becomes a link in a general feed.
     */
    private fun renderUserBio(userBioTextView: TextView, user: CommunityUser) {
        val groupTitle = post.groupTitle
        val groupId = post.groupId

        if (groupTitle.isNullOrBlank() || groupId == null) {
            userBioTextView.isVisible = false
        } else {
            userBioTextView.apply {
                isVisible = true
                text = groupTitle.trim()

                // Posts from another group link to that group's screen
                if (group?.uuid != groupId) {
                    // The layout's own colours are kept before the first link colour replaces them.
                    tag = tag ?: textColors
                    setTextColor(ContextCompat.getColor(context, R.color.text_link))
                    // Routing runs in the item's coroutine scope. The target is the group
                    // deep-link path with "/" and the post's groupId appended.
                    setOnClickListener { coroutineScope.launch {
                        context.routeToScreen(Uri.parse(
                            "${context.getString(R.string.deeplink_connect_group_path)}/$groupId"
                        ))
                    }}
                } else {
                    // A recycled row may still carry another post's link: its colour and tap go.
                    (tag as? ColorStateList)?.let { setTextColor(it) }
                    setOnClickListener(null)
                    isClickable = false
                }
            }
        }
    }

    /**
     * The coach label wins when the list's group returns a coach name for this user. With no
     * group, the safe call gives null and the group title path is taken.
     */
    private fun renderBio(userBio: TextView, user: CommunityUser) {
        if (group?.getCoachName(user).isNotNull()) {
            renderCoachBio(userBio)
        } else {
            renderUserBio(userBio, user)
        }
    }

    /**
     * Always shown, unlike the group title, which can be hidden.
     */
    private fun renderCoachBio(userBio: TextView) {
        userBio.apply {
            isVisible = true
            text = context.getString(R.string.ww_coach)
            // The coach label is no link either, whatever post the row showed before.
            (tag as? ColorStateList)?.let { setTextColor(it) }
            setOnClickListener(null)
            isClickable = false
        }
    }

    /**
     * Avatar and username taps both end here, so both report the same user.
     */
    private fun renderUserClick(user: CommunityUser) {
        listener?.onUserClicked(user)
    }

    /**
     * Both views change together, so the touch area is never tappable while the button is hidden.
     */
    private fun setFastFollowVisibility(followTouchView: ViewGroup, followTextButton: View, isVisible: Boolean) {
        followTouchView.isVisible = isVisible
        followTextButton.isVisible = isVisible
    }

    /**
     * The host screen acts on each tap. showOptions receives a dialog that already has its options
     * set, leaving the host to display it.
     */
    interface Listener {
        fun onUserClicked(user: CommunityUser)
        fun onPostEdit(post: Post)
        fun onPostReport(post: Post)
        fun onUserReport(user: CommunityUser)
        fun onUserBlock(user: CommunityUser)
        fun onPostDelete(post: Post)
        fun onPinPost(post: Post)
        fun onUnpinPost(post: Post)
        fun onFollow(post: Post)
        fun showOptions(dialogFragment: DialogFragment)
    }
}
