/*
 * Shows a feed post that holds a video as a Groupie list item whose view holder is also a playable
 * entry for a WWExoRecyclerView. The item binds nothing itself; ViewHolder.bind reads the post,
 * looks up the views, sizes the player to the video's aspect ratio, sets the thumbnail preview and
 * wires single and double taps. The container then calls initialize, which creates an
 * ExoPlayerViewHelper and registers the holder for player events; onPlaying and onPaused switch
 * the preview, play indicator and sound icon. Detaching from the window releases the helper after
 * copying the current frame into the preview, and autoplay depends on a per-user preference and on
 * the item being more than half visible.
 */
package com.belvarex.community.post.presentation.views.items

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.airbnb.lottie.LottieAnimationView
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.exoplayer2.Player
import com.belvarex.analytics.Analytics
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.preferences.VideoAutoPlay
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.analytics.PostAnalytics
import com.belvarex.community.post.presentation.analytics.studio.VideoParamsBuilder
import com.belvarex.community.post.presentation.extensions.setSize
import com.belvarex.community.post.presentation.views.custom.FeedExoPlayerView
import com.belvarex.community.post.presentation.views.custom.FeedVideoControls
import com.belvarex.community.post.presentation.views.custom.VideoPreviewImage
import com.belvarex.community.post.presentation.views.listener.PostDoubleTapLikeListener
import com.belvarex.exoplayer.data.model.VideoManifests
import com.belvarex.exoplayer.player.playback.PlaybackInfo
import com.belvarex.exoplayer.player.presentation.list.ExoPlayableViewHolder
import com.belvarex.exoplayer.player.presentation.list.ExoPlayerViewHelper
import com.belvarex.exoplayer.player.presentation.list.PlayerSelector
import com.belvarex.exoplayer.player.presentation.list.WWExoRecyclerView
import com.belvarex.foundation.getAppComponent
import com.belvarex.functional.isNull
import com.belvarex.functional.unwrap
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import java.io.FileNotFoundException
import java.util.UUID
import timber.log.Timber

/**
 * The post is not passed to the holder's constructor; the holder takes it from this item in its
 * own bind, while the other arguments are handed to each holder unchanged.
 */
class PostVideoItem(
        val post: Post,
        private val group: Group?,
        private val listener: Listener?,
        private val doubleTapLikeListener: PostDoubleTapLikeListener?,
        private val postSource: String,
        private val analytics: Analytics,
        private val groupUuid: String? = null,
        private val postListener: ((Post) -> Unit)? = null,
        private val roundedCornerDesign: Boolean = false
) : Item<PostVideoItem.ViewHolder>() {

    interface Listener {
        /**
         * resumePosition is the holder's position before restartVideo seeks back to zero, taken
         * from the helper's latest PlaybackInfo or a fresh PlaybackInfo when no helper exists.
         */
        fun openVideoWorld(post: Post?, group: Group?, resumePosition: Long, groupUuid: String?, videoWorldOptions: ActivityOptionsCompat)
    }

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView, group, listener, doubleTapLikeListener, postSource, analytics, groupUuid, postListener, roundedCornerDesign)
    }

    override fun getLayout(): Int {
        return R.layout.feed_video_post_item
    }

    /**
     * Left empty because ViewHolder overrides GroupieViewHolder.bind and does all binding there,
     * reading the post from the item it receives.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {

    }

    override fun onViewAttachedToWindow(viewHolder: ViewHolder) {
        super.onViewAttachedToWindow(viewHolder)
        viewHolder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(viewHolder: ViewHolder) {
        super.onViewDetachedFromWindow(viewHolder)
        viewHolder.onViewDetachedFromWindow()
    }

    inner class ViewHolder(
            rootView: View,
            private val group: Group?,
            private val listener: Listener?,
            private val doubleTapLikeListener: PostDoubleTapLikeListener?,
            private val postSource: String,
            private val analytics: Analytics,
            private val groupUuid: String?,
            private val postListener: ((Post) -> Unit)?,
            private val roundedCornerDesign: Boolean
    ) : GroupieViewHolder(rootView), ExoPlayableViewHolder, ExoPlayableViewHolder.EventListener {
        /**
         * Used only to tag the Timber log line in handleVideoError.
         */
        private val tag: String = ViewHolder::class.java.simpleName

        /**
         * Resolved once per holder on first use through a blocking user lookup; null when no user
         * is returned, which turns autoplay off and sends an empty user id to analytics.
         */
        private val userUuid: UUID? by lazy {
            itemView.context.getAppComponent().userManager().getUserBlocking()?.uuid
        }

        /**
         * These lateinit views are assigned in bind, so calling initialize, release or the player
         * callbacks on an unbound holder throws UninitializedPropertyAccessException.
         */
        private lateinit var exoPlayerView: FeedExoPlayerView
        lateinit var soundIcon: AppCompatImageView
        private lateinit var previewImage: VideoPreviewImage
        private lateinit var videoIndicator: AppCompatImageView
        /**
         * Replaced on every showSoundIcon call, so detaching stops only the most recently created
         * drawable.
         */
        private var soundDrawable: AnimatedVectorDrawableCompat? = null

        /**
         * Created in initialize and set back to null in release; every use goes through a
         * null-safe call.
         */
        private var helper: ExoPlayerViewHelper? = null
        internal var post: Post? = null

        /**
         * A null post also counts as having video, but initialize then creates no helper because
         * videoUri is null.
         */
        private val hasVideo: Boolean
            get() = Uri.EMPTY != post?.videoUri

        /**
         * Re-read from VideoAutoPlay on every access, so a preference change takes effect on the
         * next check without rebinding.
         */
        private val autoPlayEnabled: Boolean
            get() {
                val uuid = userUuid ?: return false
                return VideoAutoPlay.isAutoPlayEnabled(itemView.context, uuid.toString())
            }

        override val currentPlaybackInfo: PlaybackInfo
            get() {
                helper?.let { innerHelper ->
                    return innerHelper.latestPlaybackInfo ?: PlaybackInfo()
                }
                return PlaybackInfo()
            }

        override fun getPlayerView(): FeedExoPlayerView {
            return exoPlayerView
        }

        /**
         * The helper is created only when none exists, registered as an event source, initialized
         * with the container's playback info, and only then is setupPlayer handed to the view as
         * its onPlayerSet callback.
         */
        override fun initialize(container: WWExoRecyclerView, playbackInfo: PlaybackInfo) {
            // With no video the preview and play indicator are shown through the error path and no
            // helper is created.
            if (!hasVideo){
                handleVideoError(FileNotFoundException())
                return
            }

            if (helper == null) {
                helper = post?.videoUri?.let { ExoPlayerViewHelper(this, it) }
            }

            helper?.addPlayerEventListener(this)

            helper?.initialize(container, playbackInfo)
            exoPlayerView.onPlayerSet = ::setupPlayer
        }

        /**
         * Detaching stops the sound animation, so on reattach it is rebuilt when autoplay is on
         * and nothing is playing.
         */
        fun onViewAttachedToWindow() {
            if (!isPlaying &&
                    autoPlayEnabled) {
                showSoundIcon()
            }
        }

        /**
         * release runs first so the current frame is copied into the preview before the player
         * view is released; clearing the callbacks then keeps the loop from restarting the
         * drawable.
         */
        fun onViewDetachedFromWindow() {
            release()
            soundDrawable?.clearAnimationCallbacks()
            soundDrawable?.stop()
        }

        /**
         * Calls onPaused itself, so the play indicator appears as soon as pause is requested.
         */
        override fun pause() {
            helper?.pause()
            onPaused()
        }

        override val isPlaying: Boolean
            get() = helper?.isPlaying == true

        /**
         * Follows adapterPosition, which is RecyclerView.NO_POSITION (-1) while the holder is not
         * bound to a position.
         */
        override val playerOrder: Int
            get() = adapterPosition

        /**
         * The listener is removed before the helper is released, and the helper is nulled so the
         * next initialize builds a new one.
         */
        override fun release() {
            saveCurrentFrame()
            exoPlayerView.release()
            helper?.removePlayerEventListener(this)
            helper?.release()
            helper = null
        }

        /**
         * For example, with autoplay on, a visible offset of 0.6 returns true, while exactly 0.5
         * returns false.
         */
        override fun wantsToPlay(): Boolean {
            return autoPlayEnabled &&
                    PlayerSelector.visibleAreaOffset(this, itemView.parent) > 0.5f
        }

        /**
         * When the player has no frame, the preview keeps its earlier image and is still shown.
         */
        private fun saveCurrentFrame() {
            val frame = exoPlayerView.currentFrame
            if (frame != null) {
                previewImage.setFrameImage(frame)
            }

            previewImage.show()
        }

        override fun play() {
            helper?.play()
        }

        /**
         * REPEAT_MODE_ONE loops the single video and volume 0 keeps feed playback muted; player
         * errors are routed to handleVideoError.
         */
        internal fun setupPlayer() {
            exoPlayerView.player?.apply {
                repeatMode = Player.REPEAT_MODE_ONE
                volume = 0f
            }

            exoPlayerView.onError = ::handleVideoError

        }

        /**
         * Logs the exception with an empty message, then shows the preview and the play indicator
         * over the player.
         */
        internal fun handleVideoError(exception: Exception) {
            Timber.tagged(tag).e(exception) { "" }
            previewImage.show()
            videoIndicator.visibility = View.VISIBLE
        }

        /**
         * Likes only a post the user has not reacted to yet; a post that already has a reaction
         * gets neither the animation nor the listener callback.
         */
        internal fun likeMediaPost() {
            val currentPost = post ?: return
            if(currentPost.userReactionType.isNull()) {
                val likeAnimation: LottieAnimationView = itemView.findViewById(R.id.photo_like_animation)
                animateLike(likeAnimation)
                doubleTapLikeListener?.onDoubleTapToLike(currentPost)
            }
        }

        private fun animateLike(likeAnimation: LottieAnimationView) {
            likeAnimation.visibility = View.VISIBLE
            likeAnimation.playAnimation()
        }

        /**
         * Playback hides the indicator and preview, makes sure the sound icon is up, then
         * schedules its fade-out.
         */
        override fun onPlaying() {
            videoIndicator.visibility = View.GONE
            if (previewImage.isShown) previewImage.hide()
            if (!isSoundIconVisible) showSoundIcon()
            hideSoundIconDelayed()
        }

        override fun onPaused() {
            videoIndicator.visibility = View.VISIBLE
        }

        override fun onBuffering() {
        }

        override fun onFirstFrameRendered() {
        }

        override fun onCompleted() {
        }

        /**
         * Alpha is checked too because hideSoundIconDelayed fades the icon to alpha 0 but leaves
         * it VISIBLE.
         */
        private val isSoundIconVisible: Boolean
            get() = soundIcon.visibility == View.VISIBLE && soundIcon.alpha != 0f

        /**
         * Each call builds a new animated drawable and resets alpha to 1, undoing any earlier
         * fade.
         */
        private fun showSoundIcon() {
            soundDrawable = AnimatedVectorDrawableCompat.create(itemView.context, R.drawable.sound_animation)

            soundIcon.visibility = View.VISIBLE
            soundIcon.alpha = 1f
            soundIcon.setImageDrawable(soundDrawable)
            soundDrawable?.let {
                val mainHandler = Handler(Looper.getMainLooper())
                it.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    // Restart the animation in a loop while the icon is still attached
                    override fun onAnimationEnd(drawable: Drawable) {
                        mainHandler.post {
                            if (ViewCompat.isAttachedToWindow(soundIcon)) {
                                it.start()
                            }
                        }
                    }
                })

                it.start()
            }
        }

        /**
         * Waits 3000 ms, then fades over 700 ms, so the icon is gone about 3.7 s after playback
         * starts; an icon that is already hidden is left alone.
         */
        private fun hideSoundIconDelayed() {
            if (isSoundIconVisible) {
                soundIcon.animate()
                        .alpha(0f)
                        .setDuration(700L)
                        .setStartDelay(3000L)
                        .start()
            }
        }

        /**
         * The post is read first because the width and setup steps below depend on it, and the
         * views must be looked up before any setup call uses them.
         */
        override fun bind(item: Item<*>,
                          onItemClickListener: OnItemClickListener?,
                          onItemLongClickListener: OnItemLongClickListener?) {
            super.bind(item, onItemClickListener, onItemLongClickListener)
            post = (item as? PostVideoItem)?.post
            val activity: Activity? = itemView.context.unwrap(Activity::class.java)
            activity?.let {
                // Example: with rounded corners, a 1080 px display and a dp_16 size of 48 px give
                // 1080 - 96 = 984 px; otherwise the full display width is used. With no Activity,
                // postWidth keeps its earlier value (-1 at first) and scaling is skipped.
                postWidth = if (roundedCornerDesign) {
                    val padding = itemView.resources.getDimensionPixelSize(R.dimen.dp_16)
                    val displayMetrics = DisplayMetrics()
                    it.let { it.windowManager.defaultDisplay.getMetrics(displayMetrics)
                        displayMetrics.widthPixels - (padding + padding) }
                } else {
                    it.window.windowManager.defaultDisplay.width
                }
            }
            videoIndicator = itemView.findViewById(R.id.video_indicator)
            soundIcon = itemView.findViewById(R.id.sound_icon)

            exoPlayerView = itemView.findViewById(R.id.player_view)
            previewImage = exoPlayerView.previewImage
            validateVideoManifest()
            setupVideoADA(itemView.context, exoPlayerView)
            setupPreviewImage()
            scaleToVideoAspectRatio(exoPlayerView)
            setupDoubleTapLike(exoPlayerView)
            setupPlayerView(exoPlayerView)

            if (autoPlayEnabled) {
                showSoundIcon()
                videoIndicator.visibility = View.GONE
            } else {
                soundIcon.visibility = View.GONE
                videoIndicator.visibility = View.VISIBLE
            }


        }

        /**
         * Changes the post's manifest object in place: a zero width or height becomes 1 x 1 before
         * any aspect ratio is read from it.
         */
        private fun validateVideoManifest(): VideoManifests? {
            val manifests = post?.videoManifests ?: return null
            if (manifests.width == 0 || manifests.height == 0) {
                manifests.height = 1
                manifests.width = 1
            }
            return manifests
        }

        /**
         * The content description takes the post author's username as its format argument, which
         * may be null.
         */
        private fun setupVideoADA(context: Context, exoPlayerView: FeedExoPlayerView) {
            exoPlayerView.contentDescription = `$InternalALPlugin`.getStringNoDefaultValue(context,
                    R.string.community_post_video_content_description, post?.user?.username)
        }

        private fun setupPreviewImage() {
            // A post without a thumbnail passes a null Uri to the preview.
            val uri = post?.videoMedia?.thumbnail?.run { Uri.parse(this) }
            previewImage.setPreviewImage(uri)
        }

        /**
         * A value of -1 means the width is not known yet, and scaleToVideoAspectRatio then leaves
         * the views at their layout size.
         */
        private var postWidth: Int = -1
        /**
         * The ratio is height over width: with a 1080 px width and the 0.5625 fallback, the height
         * is (1080 * 0.5625).toInt() = 607.
         */
        private fun scaleToVideoAspectRatio(vararg views: View) {
            val aspectRatio = videoAspectRatio()
            if (aspectRatio <= 0f || postWidth <= 0) return
            val videoHeight = (postWidth * aspectRatio).toInt()
            for (view in views) {
                view.setSize(postWidth, videoHeight)
            }
        }

        private fun videoAspectRatio(): Float {
            return post?.videoManifests?.getAspectRatio() ?: 0.5625f
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun setupDoubleTapLike(exoPlayerView: FeedExoPlayerView) {
            exoPlayerView.setupClickListeners(object : FeedExoPlayerView.PlayerViewTouchListener {
                override fun onPlayerClick() {
                    if (postListener == null) {
                        onVideoSingleTap()
                    } else {
                        post?.let {
                            postListener.invoke(it)
                        }
                    }

                }

                override fun onPlayerDoubleClick() {
                    post?.let {
                        if (!it.isScheduled) {
                            likeMediaPost()
                        }
                    }
                }
            })
        }

        internal fun onVideoSingleTap() {
            openVideoFeed()
        }

        /**
         * The video world is opened before the restart, so it gets the position before the seek to
         * zero; analytics sends an empty user id when there is no user.
         */
        private fun openVideoFeed() {
            openVideoWorld()
            restartVideo()

            post?.let {
                var builder = VideoParamsBuilder()
                var currentUserUuid = ""
                userUuid?.let {
                    currentUserUuid = userUuid.toString()
                }

                PostAnalytics.trackAction(analytics, "connect:post_video_click", builder
                        .setUserUuid(currentUserUuid)
                        .setPostIds(it)
                        .setVideoType(it)
                        .setAutoPlay(autoPlayEnabled)
                        .setParam("click_source", postSource)
                        .build())
            }
        }

        /**
         * The preview is reset to the thumbnail, replacing any saved frame, because it is the
         * shared element of the transition.
         */
        private fun openVideoWorld() {
            previewImage.setPreviewImage(post?.videoMedia?.thumbnail?.run { Uri.parse(this) })
            listener?.openVideoWorld(post, group, currentPosition, groupUuid, videoWorldOptions)
        }

        private fun restartVideo() {
            exoPlayerView.player?.seekTo(0)
            exoPlayerView.player?.playWhenReady = true
        }

        /**
         * Each bind sets a new FeedVideoControls instance on the player view.
         */
        private fun setupPlayerView(exoPlayerView: FeedExoPlayerView) {
            exoPlayerView.setVideoControls(FeedVideoControls(itemView.context))
        }

        /**
         * The preview image is the shared element for the transition, so this cast requires the
         * item's context to be or to wrap an Activity.
         */
        private val videoWorldOptions: ActivityOptionsCompat
            get() = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    itemView.context.unwrap(Activity::class.java) as Activity,
                    previewImage,
                    `$InternalALPlugin`.getStringNoDefaultValue(itemView.context, R.string.transition_id_video)
            )

        private val currentPosition: Long
            get() = currentPlaybackInfo.resumePosition
    }
}
