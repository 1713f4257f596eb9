/*
 * Binds one video post into a vertically snapping video feed and runs its inline player, overlays
 * and social actions. The outer Item only builds a ViewHolder with its collaborators, records the
 * position and forwards attach and detach. The ViewHolder does the work: its bind wires the
 * reactions, bookmark, author, options menu, text, posted date, player size, preview image and
 * controls. The recycler's playback machinery then drives initialize, play, pause and release, and
 * player events report playing state and playback info back to the Listener. Likes, reactions and
 * bookmarks change the Post in place first, and the Listener hears of them afterwards.
 */
package com.belvarex.community.feed.videoroll.view

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.Player
import com.belvarex.analytics.Analytics
import com.belvarex.avatar_image_view.presentations.views.custom.UserAvatarImageView
import com.belvarex.community.R
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.feed.videoroll.VideoOverlayHelper
import com.belvarex.community.feed.videoroll.VideosSnapHelper
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reaction
import com.belvarex.community.post.presentation.FirstTimeLikePostHelper
import com.belvarex.community.post.presentation.extensions.formattedTotalLikes
import com.belvarex.community.post.presentation.extensions.formattedTotalReplies
import com.belvarex.community.post.presentation.extensions.setSize
import com.belvarex.community.post.presentation.extensions.toLongDateFormat
import com.belvarex.community.post.presentation.feedoption.FeedOptionsDialogFragment
import com.belvarex.community.post.presentation.feedoption.Option
import com.belvarex.community.post.presentation.feedoption.OptionItem
import com.belvarex.community.post.presentation.feedoption.PostOptionsHelper
import com.belvarex.community.post.presentation.reactions.FeedReactionCoachmarkDialog
import com.belvarex.community.post.presentation.reactions.FeedReactionDialog
import com.belvarex.community.post.presentation.reactions.FeedReactionsAdaDialog
import com.belvarex.community.post.presentation.reactions.ReactionListener
import com.belvarex.community.post.presentation.reactions.VideoRollReactionHelper
import com.belvarex.community.post.presentation.views.custom.ExpandableTextView
import com.belvarex.community.post.presentation.views.custom.FeedExoPlayerView
import com.belvarex.community.post.presentation.views.custom.UsernameView
import com.belvarex.community.post.presentation.views.custom.VideoPreviewImage
import com.belvarex.community.post.presentation.views.listener.OnDoubleTapListener
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.exoplayer.data.model.VideoManifests
import com.belvarex.exoplayer.player.playback.PlaybackInfo
import com.belvarex.exoplayer.player.presentation.list.ExoPlayableViewHolder
import com.belvarex.exoplayer.player.presentation.list.ExoPlayerViewHelper
import com.belvarex.exoplayer.player.presentation.list.PlayerSelector
import com.belvarex.exoplayer.player.presentation.list.WWExoRecyclerView
import com.belvarex.foundation.getAppComponent
import com.belvarex.systemsettings.isAccessibilityEnabled
import com.belvarex.functional.isNotNull
import com.belvarex.functional.isNull
import com.belvarex.functional.unwrap
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import java.io.FileNotFoundException
import timber.log.Timber
import timber.log.e

/**
 * One feed row for a video post, bound to the video_post_list_item layout; every collaborator is
 * passed on unchanged to the ViewHolder it creates.
 */
class VideoRollPostItem(
    val post: Post,
    private val listener: Listener,
    private val videoInteractionListener: VideoInteractionListener,
    private val container: WWExoRecyclerView,
    private val snapHelper: VideosSnapHelper,
    private val firstTimeLikePostHelper: FirstTimeLikePostHelper,
    private val group: Group?,
    private val groupUuid: String?,
    private val communityUserManager: CommunityUserManager
) : Item<VideoRollPostItem.ViewHolder>() {
    /**
     * Assigned in bind from the bound holder's view, so it points at the player of the holder
     * bound most recently; setPlayerTransitionName throws before the first bind.
     */
    private lateinit var exoPlayerView: FeedExoPlayerView

    /**
     * Callbacks through which the holder reports user actions, playback state and analytics events
     * to the screen that hosts the feed.
     */
    interface Listener {
        fun trackPrevVideoScroll(previousPostPosition: Int)
        fun trackNextVideoScroll(nextPostPosition: Int)
        fun setPlayerPlaying(isPlayerPlaying: Boolean)
        fun onReactionsClicked(post: Post)
        /**
         * Compared with the holder's postPosition to pick the scroll direction to track and to
         * decide whether touches affect the overlays.
         */
        val selectedPostPosition: Int
        fun onLikePost(post: Post, isUpdate: Boolean)
        fun setInitialVideoPlayed(initialVideoPlayed: Boolean)
        fun openReplies(post: Post)
        fun onShowReactions(feedReaction: DialogFragment)
        fun onSavePost(post: Post, saved: Boolean)
        fun savePlaybackState(playerOrder: Int, playbackInfo: PlaybackInfo?)
        fun openUserProfile(user: CommunityUser)
        fun onPostEdit(post: Post)
        fun onPostReport(post: Post)
        fun onDoubleTapToLike(post: Post)
        fun onPostDelete(post: Post)
        fun onUserBlock(user: CommunityUser)
        fun trackPostExpanded(post: Post)
        fun showOptions(fragment: DialogFragment)
    }

    override fun createViewHolder(itemView: View): ViewHolder =
        ViewHolder(itemView, listener, videoInteractionListener, container, snapHelper, firstTimeLikePostHelper, group, groupUuid, communityUserManager)

    override fun getLayout() = R.layout.video_post_list_item

    override fun bind(viewHolder: ViewHolder, position: Int) {
        exoPlayerView = viewHolder.itemView.findViewById(R.id.player_view)
        // Stores the adapter position minus one, so adapter position 3 becomes post position 2;
        // selectedPostPosition must use the same numbering for onSettled and onTouch to match.
        viewHolder.setPostPosition(position - 1)
    }

    override fun onViewAttachedToWindow(viewHolder: ViewHolder) {
        super.onViewAttachedToWindow(viewHolder)
        viewHolder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(viewHolder: ViewHolder) {
        super.onViewDetachedFromWindow(viewHolder)
        viewHolder.onViewDetachedFromWindow()
    }

    /**
     * Puts the transition name on the preview image rather than the player surface, so a
     * shared-element transition runs on the still thumbnail; null clears the name.
     */
    fun setPlayerTransitionName(transitionName: String?) {
        ViewCompat.setTransitionName(exoPlayerView.previewImage, transitionName)
    }

    /**
     * Serves three roles at once: the playable holder the recycler's player manager drives, the
     * event listener for its own ExoPlayerViewHelper, and the touch listener for the player view.
     */
    @Suppress("Detekt.TooManyFunctions")
    open class ViewHolder(
        rootView: View,
        private val listener: Listener,
        private val videoInteractionListener: VideoInteractionListener,
        private val container: WWExoRecyclerView,
        private val snapHelper: VideosSnapHelper,
        private val firstTimeLikePostHelper: FirstTimeLikePostHelper,
        private val group: Group?,
        private val groupUuid: String?,
        private val communityUserManager: CommunityUserManager
    ) : GroupieViewHolder(rootView),
        ExoPlayableViewHolder,
        ExoPlayableViewHolder.EventListener,
        FeedExoPlayerView.PlayerViewTouchListener {
        private val tag = ViewHolder::class.java.simpleName
        /**
         * Set only in bind; until then it is null and nearly every action below does nothing.
         */
        protected var post: Post? = null
            private set
        /**
         * Created lazily in initialize and cleared in release; isPlaying and
         * getCurrentPlaybackInfo fall back to false and a fresh PlaybackInfo while it is null.
         */
        private var helper: ExoPlayerViewHelper? = null
        /**
         * Becomes true on the first layout pass in which the item is more than half visible, and
         * is reset on detach so the next attach can set it again.
         */
        private var hasFiredImpressionEvent = false
        protected val exoPlayerView: FeedExoPlayerView = itemView.findViewById(R.id.player_view)
        protected val videoOverlay: View = itemView.findViewById(R.id.video_overlay)
        protected val videoIndicator: View = itemView.findViewById(R.id.video_indicator)
        protected val headerOverlay: View = itemView.findViewById(R.id.header_overlay)
        protected val bodyOverlay: View = itemView.findViewById(R.id.body_overlay)
        /**
         * One Animation instance is shared by the like and bookmark icons; starting it on one view
         * while the other is still running restarts the same animation.
         */
        private val pulse: Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.pulse)
        private val previewImage: VideoPreviewImage = exoPlayerView.previewImage
        private val errorView: VideoErrorView = itemView.findViewById(R.id.video_error_view)
        private val postView: View = itemView.findViewById(R.id.post_view)
        val userInfoView: View = itemView.findViewById(R.id.post_view_header)
        private val postActionReactionView: View = itemView.findViewById(R.id.post_action_reaction_view)
        private val postReactionsSectionView: View = itemView.findViewById(R.id.post_reactions_section_view)
        private val bookmarkImage: ImageView = itemView.findViewById(R.id.bookmarkImage)
        private val likeCount: TextView = postReactionsSectionView.findViewById(R.id.likeCount)
        private val commentCount: TextView = postReactionsSectionView.findViewById(R.id.commentCount)
        private val likeImage: ImageView = postActionReactionView.findViewById(R.id.likeImage)
        private val commentImage: ImageView = postActionReactionView.findViewById(R.id.commentImage)
        /**
         * Adapter position minus one, as set by the Item's bind.
         */
        private var postPosition = 0
        /**
         * Reset to 0 on bind and set to the resume position each time playback reaches the playing
         * state.
         */
        private var startPosition = 0L
        /**
         * -1 means the display width is not known yet; scaleToVideoAspectRatio leaves the views
         * unsized while it is not positive.
         */
        private var postWidth: Int = -1
        /**
         * Assigned by setupPlayerView at the end of bind, so onPlayerClick, showVideoControls, the
         * time-left helpers and onViewDetachedFromWindow must not run before the first bind.
         */
        protected lateinit var videoControls: VideoRollVideoControls
        protected val videoOverlayHelper = VideoOverlayHelper()
        /**
         * Lazy so the preferences are built on the first autoplay check instead of when the holder
         * is constructed.
         */
        private val connectSettingsPreferences: ConnectSettingsPreferences by lazy {
            ConnectSettingsPreferences(context = itemView.context, communityUserManager = communityUserManager)
        }

        /**
         * The order of steps matters: setupPostContent runs before setupViewNumber because the
         * date line's visibility reads the message view's isGone, and setupPlayerView runs last
         * because it creates the controls that later callbacks use.
         */
        override fun bind(item: Item<*>, onItemClickListener: OnItemClickListener?, onItemLongClickListener: OnItemLongClickListener?) {
            super.bind(item, onItemClickListener, onItemLongClickListener)
            (item as? VideoRollPostItem)?.let { videoRollPostItem ->
                post = videoRollPostItem.post
                // Cleared so a recycled holder does not keep the previous post's start position.
                startPosition = 0L
                // Uses the display width of the hosting Activity; if the context does not unwrap
                // to an Activity, the earlier value stays, which is -1 on a fresh holder.
                itemView.context.unwrap(Activity::class.java)?.let { postWidth = it.window.windowManager.defaultDisplay.width }
                val appComponent = itemView.context.getAppComponent()
                val analytics = appComponent.analytics()
                post?.let { post ->
                    setUpViewWithReactions(post)
                    setUpViewWhitBookmark(post)
                    setupUserInfo()
                    setupPostOptions(post)
                    // Hidden on every bind so a recycled holder never shows the previous post's
                    // error view.
                    errorView.visibility = View.GONE
                    setupPostContent(post, analytics)
                    setupViewNumber(post)
                    validateVideoManifest()
                    setupReplyButton()
                    setupVideoADA(itemView.context, exoPlayerView)
                    setupPreviewImage()
                    // Player and overlay get the same computed size so the overlay covers exactly
                    // the video area.
                    scaleToVideoAspectRatio(exoPlayerView, videoOverlay)
                    exoPlayerView.setupClickListeners(this)
                    setupPlayerView(exoPlayerView)
                }
            }
        }

        /**
         * Only logs the error under the holder's tag, with an empty message; the view state is
         * left as it is.
         */
        internal fun handleVideoError(error: Exception) {
            Timber.tagged(tag).e(error) { "" }
        }

        fun setPostPosition(adapterPosition: Int) {
            postPosition = adapterPosition
        }

        /**
         * Only an explicit Uri.EMPTY counts as no video; a null post or a null videoUri compares
         * unequal and counts as having one.
         */
        private fun hasVideo(post: Post?): Boolean = Uri.EMPTY != post?.videoUri

        /**
         * Kept as a single instance so it can be removed before being posted again and removed on
         * detach.
         */
        private val hideTimeLeftRunnable = Runnable {
            videoControls.hideTimeLeft()
        }

        /**
         * The returned listener fires on every global layout of the player view but sets the
         * impression flag only once per attach, the first time the item is more than half visible;
         * a null post yields no listener.
         */
        private fun onFeedExoPlayerViewLayoutListener(post: Post?): ViewTreeObserver.OnGlobalLayoutListener? {
            return when (post) {
                null -> null
                else -> {
                    ViewTreeObserver.OnGlobalLayoutListener {
                        if (!hasFiredImpressionEvent) {
                            if (wantsToPlay()) {
                                hasFiredImpressionEvent = true
                            }
                        }
                    }
                }
            }
        }

        private fun setUpViewWhitBookmark(post: Post) {
            bookmarkImage.setOnClickListener {
                savePost()
            }
            setUpBookmarkImage(post)
        }

        /**
         * Makes the Lottie view visible and starts it from its current state.
         */
        private fun animateLike(likeAnimation: LottieAnimationView) {
            likeAnimation.visibility = View.VISIBLE
            likeAnimation.playAnimation()
        }

        @Suppress("Detekt.TooGenericExceptionCaught")
        private fun setupPostContent(post: Post, analytics: Analytics) {
            val postMessage: ExpandableTextView = itemView.findViewById(R.id.post_message)
            postMessage.setLinkColorRes(R.color.ww120)

            val content = post.content
            postMessage.isVisible = !content.isNullOrBlank()
            postMessage.setAlwaysShrink(true)
            postMessage.setOnTouchListener(textDoubleTapListener)
            postMessage.setLimit(1)
            postMessage.setGroupId(group?.uuid ?: groupUuid)
            // then if it isn't expanded, add "see more" listeners
            if (post.isExpanded) {
                postMessage.setExpandableText(content, true)
            } else {
                postMessage.setListener {
                    ConnectAnalytics.trackAction(analytics, "connect:post_see_more")
                    // Written to the shared Post so later binds take the expanded branch above.
                    post.isExpanded = true
                    postMessage.setExpandableText(content, true)
                    // The posted-date line is shown on expansion, matching the rule in
                    // setupViewNumber.
                    val postViewNumber: TextView = itemView.findViewById(R.id.post_views_text)
                    postViewNumber.isVisible = true
                    listener.trackPostExpanded(post)
                }
                postMessage.setExpandableText(content, false)
            }
            // A measured width above zero means the view was laid out for an earlier post, so it
            // is measured again with that width as the cap and an unbounded height, and then the
            // new text is processed.
            if (postMessage.viewHasBeenRecycled()) {
                postMessage.remeasureHeight()
                postMessage.process()
            }
        }

        /**
         * A fresh options dialog is built on every tap, so the option list reflects the post's
         * state at that moment.
         */
        private fun setupPostOptions(post: Post) {
            val postOptions = itemView.findViewById<ImageView>(R.id.post_option)

            postOptions.setOnClickListener {
                val fragment = FeedOptionsDialogFragment()
                setupOptionsDialog(fragment, post)
                listener.showOptions(fragment)
            }
            postOptions.isVisible = true
        }

        private fun setupViewNumber(post: Post) {
            // The date line shows only when there is no message text or the text is already
            // expanded, so it never sits under a collapsed message.
            val isTextGoneOrExpanded = itemView.findViewById<ExpandableTextView>(R.id.post_message).isGone || post.isExpanded

            val viewer: TextView = itemView.findViewById(R.id.post_views_text)
            viewer.isVisible = isTextGoneOrExpanded
            post.date?.let {
                // The text reads as the formatted date followed by the localized "ago" string,
                // joined by a space; without a date the previous text is kept.
                val postPosted = String.format("%s %s", it.toLong().toLongDateFormat(viewer.context), viewer.context.getString(R.string.community_post_posted_duration_ago))
                viewer.text = postPosted
            }
        }

        /**
         * With show true the like, comment and bookmark icons are hidden and the tap hint appears;
         * the hint uses invisible rather than gone, so it keeps its space. With accessibility on,
         * a dialog passed in is dismissed.
         */
        private fun showTapText(show: Boolean, feedReaction: DialogFragment? = null) {
            itemView.findViewById<TextView>(R.id.tapSelectionText).isInvisible = show.not()
            likeImage.isVisible = show.not()
            commentImage.isVisible = show.not()

            bookmarkImage.isVisible = show.not()

            if (itemView.context.isAccessibilityEnabled()) feedReaction?.dismiss()
        }

        /**
         * The reactions area and the comment area open the reaction list and the replies; the like
         * button and the count come from setupLikeButtonWithReactions.
         */
        private fun setUpViewWithReactions(post: Post) {
            itemView.findViewById<View>(R.id.layoutReactions).setOnClickListener { listener.onReactionsClicked(post) }
            itemView.findViewById<View>(R.id.layoutComment).setOnClickListener { listener.openReplies(post) }

            setupLikeButtonWithReactions()

            VideoRollReactionHelper.updateReactionSectionView(itemView, true, post)
        }

        override fun isPlaying(): Boolean = helper?.isPlaying() ?: false

        override fun getPlayerView(): FeedExoPlayerView = exoPlayerView

        /**
         * onPaused is called here explicitly, so the playback state is saved and the host hears
         * that playback stopped even if the helper sends no pause event.
         */
        override fun pause() {
            helper?.pause()
            onPaused()
            showOverlays()
        }

        /**
         * True when more than half of the item is visible inside its parent.
         */
        override fun wantsToPlay(): Boolean = PlayerSelector.visibleAreaOffset(this, itemView.parent) > 0.5f

        override fun play() {
            helper?.play()
            showTimeLeft()
        }

        /**
         * Runs after the scroll settles. Example: with selected position 2 and this holder at 3,
         * trackNextVideoScroll(3) fires and the overlays hide; equal positions track nothing but
         * still hide them.
         */
        fun onSettled() {
            when {
                wantsToPlay() && playerIsFocused -> {
                    when {
                        listener.selectedPostPosition < postPosition -> listener.trackNextVideoScroll(postPosition)
                        listener.selectedPostPosition > postPosition -> listener.trackPrevVideoScroll(postPosition)
                    }
                    hideOverlays()
                }
                else -> showOverlays()
            }
        }

        override fun getCurrentPlaybackInfo(): PlaybackInfo = helper?.getLatestPlaybackInfo() ?: PlaybackInfo()

        /**
         * The current frame is copied into the preview before the player view is released, so the
         * last image stays on screen; the event listener is removed before the helper is released
         * and dropped.
         */
        override fun release() {
            showOverlays()
            saveCurrentFrame()

            exoPlayerView.release()
            helper?.removePlayerEventListener(this)
            helper?.release()
            helper = null
        }

        /**
         * Without a video it only logs a FileNotFoundException and returns with no helper.
         * Otherwise an existing helper is reused, and setupPlayer runs once the player view
         * receives its player.
         */
        override fun initialize(container: WWExoRecyclerView, playbackInfo: PlaybackInfo) {
            when {
                hasVideo(post).not() -> {
                    handleVideoError(FileNotFoundException())
                    return
                }
            }
            helper = if (helper == null) post?.videoUri?.let { ExoPlayerViewHelper(this, it) } else helper
            helper?.addPlayerEventListener(this)
            helper?.initialize(container, playbackInfo)
            exoPlayerView.setOnPlayerSet {
                setupPlayer()
            }
        }

        /**
         * Uses the adapter position, not postPosition, so saved playback states are keyed by
         * adapter position.
         */
        override fun getPlayerOrder(): Int = adapterPosition

        override fun onFirstFrameRendered() = Unit

        override fun onBuffering() = listener.setPlayerPlaying(false)

        /**
         * The preview is hidden only when the first playing event arrives, so the thumbnail covers
         * the surface while it buffers; the time-left label is then scheduled to hide after 3000
         * ms.
         */
        override fun onPlaying() {
            when {
                previewImage.isShown -> previewImage.hide()
            }

            listener.setPlayerPlaying(true)
            listener.setInitialVideoPlayed(true)
            startPosition = currentPosition

            hideTimeLeft(3000)
        }

        /**
         * Saves this holder's latest playback info under its player order before marking the host
         * as not playing.
         */
        override fun onPaused() {
            listener.savePlaybackState(playerOrder, currentPlaybackInfo)
            listener.setPlayerPlaying(false)
        }

        /**
         * Shows the controls when playback completes, together with the completion callback.
         */
        override fun onCompleted() {
            listener.setPlayerPlaying(false)
            videoInteractionListener.onPlayBackCompleted()
            showVideoControls()
        }

        override fun onPlayerClick() {
            videoControls.onPlayerClick()
        }

        /**
         * A double tap on the video only adds a like and never removes one, unlike the like
         * button.
         */
        override fun onPlayerDoubleClick() {
            likeMediaPost()
        }

        /**
         * Kept so the same listener instance can be removed on detach.
         */
        private var feedLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

        fun onViewAttachedToWindow() {
            feedLayoutListener = onFeedExoPlayerViewLayoutListener(post)
            exoPlayerView
                .viewTreeObserver
                .addOnGlobalLayoutListener(feedLayoutListener)
        }

        /**
         * Undoes onViewAttachedToWindow and drops a pending time-left hide so it cannot run while
         * the view is detached.
         */
        fun onViewDetachedFromWindow() {
            exoPlayerView
                .viewTreeObserver
                .removeOnGlobalLayoutListener(feedLayoutListener)
            hasFiredImpressionEvent = false
            videoControls.removeCallbacks(hideTimeLeftRunnable)
        }

        /**
         * Only the selected post reacts: a press hides the header and body overlays at once and
         * reports the interaction, and a release hands them to the delayed hide.
         */
        fun onTouch(event: MotionEvent) {
            if (listener.selectedPostPosition == postPosition) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        videoOverlayHelper.hideOverlays(headerOverlay, bodyOverlay)
                        videoInteractionListener.onVideoInteracted()
                    }
                    MotionEvent.ACTION_UP -> {
                        videoOverlayHelper.hideDelayedOverlays(headerOverlay, bodyOverlay)
                    }
                }
            }
        }

        /**
         * When the post has no user, the avatar, its description and the username view are all
         * left unchanged.
         */
        private fun setupUserInfo() {
            val user = post?.user
            val userImage: UserAvatarImageView = itemView.findViewById(R.id.posted_user_image)
            user?.let { userData ->
                val userAvatarURL = userData.avatarURL
                userImage.setUserAvatar(userAvatarURL)
                userImage.contentDescription = userImage.context.getString(R.string.community_profile_image_content_description, userData.username)
                userImage.setOnClickListener { listener.openUserProfile(userData) }
            }
            user?.let { userData -> itemView.findViewById<UsernameView>(R.id.username).render(userData, { listener.openUserProfile(userData) }, group, true) }
        }

        /**
         * A measured width above zero means the view has been measured at least once.
         */
        private fun View.viewHasBeenRecycled(): Boolean = this.measuredWidth > 0

        /**
         * Width is capped at the last measured width and height is unbounded, so the text can
         * report its full wrapped height.
         */
        private fun View.remeasureHeight() {
            this.measure(View.MeasureSpec.makeMeasureSpec(this.measuredWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        }

        /**
         * Turns each option from PostOptionsHelper into a dialog item whose action calls the
         * matching Listener method; options not listed here become DefaultItem. Preview and
         * paywall actions are empty.
         */
        private fun setupOptionsDialog(dialogFragment: FeedOptionsDialogFragment, post: Post) {
            val context = itemView.context
            val list = PostOptionsHelper(context, post)
                .getPostOptions().map { option ->
                    when (option) {
                        Option.Edit -> OptionItem.EditItem(
                            title = context.getString(R.string.community_post_action_edit),
                            action = { listener.onPostEdit(post) },
                            preview = {},
                            paywall = {}
                        )
                        Option.Delete -> OptionItem.DeleteItem(
                            title = context.getString(R.string.community_delete_title),
                            preview = {},
                            action = { listener.onPostDelete(post) },
                            paywall = {}
                        )
                        Option.Report -> OptionItem.ReportItem(
                            title = context.getString(R.string.report_post_button_text),
                            action = { listener.onPostReport(post) },
                            preview = {},
                            paywall = {}
                        )
                        Option.Block -> OptionItem.BlockItem(
                            title = context.getString(R.string.community_block_title),
                            preview = {},
                            action = { listener.onUserBlock(post.user) },
                            paywall = {}
                        )
                        Option.ScheduledDelete -> {
                            OptionItem.ScheduledPostDeleteItem(
                                title = context.getString(R.string.community_delete_title),
                                preview = {},
                                action = { listener.onPostDelete(post) },
                                paywall = {},
                                date = post.date
                            )
                        }
                        else -> OptionItem.DefaultItem
                    }
                }
            dialogFragment.setOptions(list)
        }

        /**
         * Single taps on the message are ignored; double taps like the post the same way a double
         * tap on the video does.
         */
        private val textDoubleTapListener = object : OnDoubleTapListener(itemView.context) {
            override fun onSingleTap(event: MotionEvent) {}
            override fun onDoubleTap(event: MotionEvent) {
                likeTextPost()
            }
        }

        /**
         * Like likeMediaPost, but it plays the animation over the text instead of over the video.
         */
        internal fun likeTextPost() {
            post?.let {
                if (it.userReactionType.isNull()) {
                    animateLike(itemView.findViewById(R.id.text_like_animation))
                    listener.onDoubleTapToLike(it)
                }
            }
        }

        /**
         * A tap toggles the default like and a long press opens the reaction picker; returning
         * true consumes the long press so no click follows it.
         */
        private fun setupLikeButtonWithReactions() {
            likeImage.setOnClickListener {
                flipPostLike()
            }
            likeImage.setOnLongClickListener {
                showReactions()
                return@setOnLongClickListener true
            }

            updateLikeImage(post?.userReactionType)
            setLikeCount()
        }

        /**
         * Toggles the default reaction. Example: with 10 likes and no reaction it becomes LOVE
         * with 11 likes; with any reaction it becomes null with 9. The coachmark can appear only
         * when a like is added.
         */
        private fun flipPostLike() {
            post?.let { post ->
                val userNotLiked = post.userReactionType.isNull()

                showCoachmark(userNotLiked)
                post.userReactionType = setReactionType(userNotLiked)

                post.totalLikes = post.updateCountLike(userNotLiked)
                updateLikeImage(post.userReactionType)

                updateViewToCreateOrDeleteLike(post, userNotLiked)
                sendLike(post, false)
            }
        }

        /**
         * Shown for the first like only; the helper's flag is cleared right away so the coachmark
         * never appears twice.
         */
        private fun showCoachmark(userNotLiked: Boolean) {
            if (userNotLiked) {
                if (firstTimeLikePostHelper.isFirstTimeLikePost) {
                    FeedReactionCoachmarkDialog.show(likeImage, false)
                    firstTimeLikePostHelper.isFirstTimeLikePost = false
                }
            }
        }

        /**
         * The count rises only when the user had no reaction before; switching from LAUGH to SAD
         * keeps the count and sends an update (isUpdate true) instead of a new like.
         */
        private fun flipPostReaction(type: Reaction.Type) {
            post?.let { post ->
                val userNotLiked = post.userReactionType.isNull()
                if (userNotLiked) post.totalLikes = post.updateCountLike(userNotLiked)

                post.userReactionType = type

                likeImage.startAnimation(pulse)
                setReaction(post.userReactionType)
                updateViewToCreateOrDeleteLike(post, true)
                sendLike(post, !userNotLiked)
            }
        }

        /**
         * Toggles the saved flag on the Post, refreshes the icon and description, then reports the
         * new value.
         */
        private fun savePost() {
            post?.let { post ->
                post.userHasBookmarked = post.userHasBookmarked.not()
                bookmarkImage.startAnimation(pulse)
                setUpBookmarkImage(post)
                listener.onSavePost(post, post.userHasBookmarked)
            }
        }

        /**
         * Adding a like always uses LOVE; removing one clears the type.
         */
        private fun setReactionType(userNotLiked: Boolean) = if (userNotLiked) Reaction.Type.LOVE else null

        /**
         * The like path refreshes the reaction summary with userLiked true when a like is added
         * and removes it when a like is withdrawn.
         */
        private fun updateViewToCreateOrDeleteLike(post: Post?, userLiked: Boolean) {
            updateReactionSection(post, userLiked)
        }

        private fun updateReactionSection(post: Post?, userLiked: Boolean) {
            setLikeCount()
            post?.let {
                if (userLiked) VideoRollReactionHelper.updateReactionSectionView(itemView, true, it)
                else VideoRollReactionHelper.deleteReact(it, true, itemView)
            }
        }

        /**
         * Also called during bind, so the pulse plays each time a row is bound, not only on user
         * action.
         */
        private fun updateLikeImage(reaction: Reaction.Type?) {
            likeImage.startAnimation(pulse)
            setReaction(reaction)
            setLikeCount()
        }

        /**
         * Adds or subtracts exactly one; it does not check the count against zero.
         */
        private fun Post.updateCountLike(userNotLiked: Boolean) = if (userNotLiked) totalLikes + 1 else totalLikes - 1

        /**
         * Handler() binds to the current thread's Looper, here the main thread, so the Listener is
         * called on a later loop turn, after the view updates in the current click.
         */
        private fun sendLike(post: Post?, isUpdating: Boolean) {
            post?.let { post ->
                Handler().post {
                    listener.onLikePost(post, isUpdating)
                }
            }
        }

        /**
         * The content description is refreshed together with the icon so accessibility services
         * announce the current saved state.
         */
        private fun setUpBookmarkImage(post: Post) {
            setBookmarkContentDescription()
            when {
                post.userHasBookmarked -> bookmarkImage.setImageResource(R.drawable.ic_bookmark_filled_video)
                else -> bookmarkImage.setImageResource(R.drawable.ic_bookmark_video)
            }
        }

        /**
         * Any type not matched here, and null, shows the plain heart outline.
         */
        private fun setReaction(type: Reaction.Type?) {
            when (type) {
                Reaction.Type.CHEER -> setLikeImageDrawable(R.drawable.ic_reaction_video_roll_cheer)
                Reaction.Type.LAUGH -> setLikeImageDrawable(R.drawable.ic_reaction_laugh)
                Reaction.Type.STRONG -> setLikeImageDrawable(R.drawable.ic_reaction_flex)
                Reaction.Type.LOVE -> setLikeImageDrawable(R.drawable.ic_reaction_video_roll_heart)
                Reaction.Type.SAD -> setLikeImageDrawable(R.drawable.ic_reaction_sad)
                else -> setLikeImageDrawable(R.drawable.ic_heart_video)
            }
        }

        private fun setLikeImageDrawable(resId: Int) {
            likeImage.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    resId
                )
            )
        }

        /**
         * Both the count text and its description are rebuilt from the current Post, so this must
         * run after the Post is changed.
         */
        private fun setLikeCount() {
            val context = likeCount.context
            likeCount.text = getLikeCount(context)
            likeCount.contentDescription = context.reactionContentDescription(post)
        }

        private fun getLikeCount(context: Context) = post?.totalLikes?.formattedTotalLikes(context)

        /**
         * With a reaction it reads as the type's string form followed by the remove hint; with
         * none it gives the long-press hint.
         */
        private fun Context.reactionContentDescription(post: Post?): String {
            return when {
                post.isNotNull() && post?.userReactionType.isNotNull() ->
                    "${post?.userReactionType} ${getString(R.string.connect_reactions_ada_description_remove)}"
                else -> getString(R.string.connect_reactions_ada_description_longpress)
            }
        }

        /**
         * A missing comment total is shown as zero; tapping the icon opens the replies, the same
         * as the comment area.
         */
        private fun setupReplyButton() {
            val context = itemView.context
            commentCount.text = getCommentCount(context, post?.totalComments ?: 0L)
            commentCount.contentDescription = String.format(context.getString(R.string.post_comment_content_description), post?.totalComments.toString())
            commentImage.setOnClickListener {
                post?.let { listener.openReplies(it) }
            }
        }

        private fun getCommentCount(context: Context, commentCount: Long) = commentCount.formattedTotalReplies(context)

        /**
         * Hides the action icons first; they return when a reaction is picked or the dialog is
         * closed.
         */
        private fun showReactions() {
            showTapText(true)
            listener.onShowReactions(setUpReactionDialogFragment())
        }

        /**
         * With accessibility on, a list dialog is used; otherwise the reaction popup is anchored
         * to the like icon.
         */
        private fun setUpReactionDialogFragment(): DialogFragment =
            when {
                itemView.context.isAccessibilityEnabled() -> {
                    FeedReactionsAdaDialog().apply {
                        setReactionListener(selectListener(this))
                    }
                }
                else -> {
                    val likeImage = itemView.findViewById<View>(R.id.likeImage)
                    FeedReactionDialog.createInstance(likeImage, false, true).apply {
                        setReactionListener(selectListener(this))
                    }
                }
            }

        /**
         * Maps the dialog callbacks to types: claps to CHEER, support to STRONG, heart to LOVE.
         * Closing without a pick only restores the icons.
         */
        private fun selectListener(feedReaction: DialogFragment) = object : ReactionListener {
            override fun onLaugh() {
                selectReaction(Reaction.Type.LAUGH, feedReaction)
            }

            override fun onHeart() {
                selectReaction(Reaction.Type.LOVE, feedReaction)
            }

            override fun onClaps() {
                selectReaction(Reaction.Type.CHEER, feedReaction)
            }

            override fun onSupport() {
                selectReaction(Reaction.Type.STRONG, feedReaction)
            }

            override fun onSad() {
                selectReaction(Reaction.Type.SAD, feedReaction)
            }

            override fun onCloseReactions() {
                showTapText(false, feedReaction)
            }
        }

        /**
         * Applies the reaction, restores the icons and then dismisses the dialog; with
         * accessibility on showTapText has already dismissed it.
         */
        private fun selectReaction(type: Reaction.Type, feedReaction: DialogFragment) {
            flipPostReaction(type)
            showTapText(false, feedReaction)
            feedReaction.dismiss()
        }

        /**
         * Both sides are replaced even when only one is zero, so 1080 by 0 becomes 1 by 1; the
         * manifest object is changed in place.
         */
        private fun validateVideoManifest(): VideoManifests? {
            return post?.videoManifests?.apply {
                // a zero width or height falls back to 1x1
                val check1 = this.width == 0
                val check2 = this.height == 0
                if (check1 || check2) {
                    this.height = 1
                    this.width = 1
                }
            }
        }

        private fun setupVideoADA(context: Context, exoPlayerView: FeedExoPlayerView) {
            exoPlayerView.contentDescription = context.getString(R.string.community_post_video_content_description, post?.user?.username)
        }

        /**
         * A missing thumbnail passes null to the preview image.
         */
        private fun setupPreviewImage() {
            previewImage.setPreviewImage(post?.videoMedia?.thumbnail?.toUri())
        }

        /**
         * Height is width times the ratio. With the default 9/16 and a 1080 px wide display, both
         * views become 1080 by 607, since 607.5 is truncated. Nothing is resized while the ratio
         * or the width is not positive.
         */
        private fun scaleToVideoAspectRatio(vararg views: View) {
            val aspectRatio = videoAspectRatio()
            when {
                aspectRatio <= 0F -> return
                postWidth <= 0 -> return
            }
            val postHeight = (postWidth * aspectRatio).toInt()
            views.forEach { it.setSize(width = postWidth, height = postHeight) }
        }
        /**
         * Falls back to 9/16 when the post has no manifests.
         */
        private fun videoAspectRatio() = post?.videoManifests?.aspectRatio ?: 9F / 16F

        private fun likeMediaPost() {
            post?.let {
                if (it.userReactionType.isNull()) {
                    animateLike(itemView.findViewById(R.id.photo_like_animation))
                    listener.onDoubleTapToLike(it)
                }
            }
        }

        /**
         * New controls are created on every bind, and they hide after loading only when autoplay
         * is on.
         */
        private fun setupPlayerView(exoPlayerView: FeedExoPlayerView) {
            val controls = VideoRollVideoControls(itemView.context)
            controls.hideControlsAfterLoad = autoPlayEnabled
            exoPlayerView.videoControls = controls
            videoControls = controls
        }

        /**
         * The preview is shown even when no frame could be captured, in which case it keeps
         * whatever image it had.
         */
        private fun saveCurrentFrame() {
            val currentFrame = exoPlayerView.currentFrame
            when {
                currentFrame != null -> previewImage.setFrameImage(currentFrame)
            }
            previewImage.show()
        }

        /**
         * Loops the single video at full volume and sends player errors to handleVideoError;
         * nothing happens if no player is set yet.
         */
        internal fun setupPlayer() {
            val player: Player? = exoPlayerView.player
            player?.run {
                repeatMode = Player.REPEAT_MODE_ONE
                volume = 1.0f

                exoPlayerView.setOnError {
                    handleVideoError(it)
                }
            }
        }

        /**
         * Read from the latest playback info each time it is accessed.
         */
        private val currentPosition
            get() = currentPlaybackInfo.resumePosition

        /**
         * Only with autoplay. Removing the pending runnable before posting keeps at most one hide
         * scheduled, and each call restarts the delay.
         */
        private fun hideTimeLeft(delay: Int) {
            if (autoPlayEnabled) {
                videoControls.removeCallbacks(hideTimeLeftRunnable)
                videoControls.postDelayed(hideTimeLeftRunnable, delay.toLong())
            }
        }

        /**
         * Skipped when this row is the container's only child. Otherwise the time-left hide is
         * posted with zero delay, the overlays are shown and made focusable, and without autoplay
         * the controls appear.
         */
        private fun showOverlays() {
            if (onlyViewVisible(itemView)) return
            hideTimeLeft(0)
            videoOverlayHelper.showOverlays(videoOverlay, videoIndicator, headerOverlay, bodyOverlay)
            videoOverlayHelper.changeAdaFocusability(postView, true)

            if (!autoPlayEnabled) showVideoControls()
        }

        /**
         * True when the container holds exactly one child and it is this item's view.
         */
        private fun onlyViewVisible(view: View) =
            container.childCount == 1 && view == container.getChildAt(0)

        /**
         * The video overlay and indicator hide at once, while the header and body go to the
         * delayed hide; accessibility focus leaves the post view.
         */
        private fun hideOverlays() {
            videoOverlayHelper.hideOverlays(videoOverlay, videoIndicator)
            videoOverlayHelper.hideDelayedOverlays(headerOverlay, bodyOverlay)
            videoOverlayHelper.changeAdaFocusability(postView, false)
        }

        private fun showVideoControls() {
            videoControls.show(null)
        }

        private fun showTimeLeft() {
            if (autoPlayEnabled) {
                videoControls.showTimeLeft()
            }
        }

        /**
         * The description names the action a tap will perform: unsave when the post is saved, save
         * otherwise.
         */
        private fun setBookmarkContentDescription() {
            bookmarkImage.contentDescription = when {
                post?.userHasBookmarked == true -> bookmarkImage.context.getString(R.string.connect_allposts_unsave_ada_description)
                else -> bookmarkImage.context.getString(R.string.connect_allposts_save_ada_description)
            }
        }

        /**
         * Read from preferences on every access, so a settings change applies to the next check
         * without rebinding.
         */
        protected val autoPlayEnabled get() = connectSettingsPreferences.isAutoPlayEnabled
        /**
         * True only when the snap helper reports this holder as the snap target; it is false while
         * the container has no layout manager.
         */
        private val playerIsFocused get() = container.layoutManager?.let { snapHelper.playerIsSnapTarget(it, this) } ?: false
    }
}
