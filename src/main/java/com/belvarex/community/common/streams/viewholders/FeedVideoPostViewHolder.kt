/*
 * Shows a video post as a row in the stream list, inflating a player view into the post's media
 * container. When the adapter enables autoplay, the player is muted, and an animated sound icon
 * loops; it fades out a few seconds after playback starts and comes back on pause. Without
 * autoplay, the player view and the sound icon are hidden. Attaching to the window registers a
 * draw listener that sends one impression per on-screen cycle, and detaching removes it and stops
 * the icon animation. A tap records the selected position, opens either the video-world screen
 * with a shared-element transition or the standalone player, and then sends click analytics.
 */
package com.belvarex.community.common.streams.viewholders

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.belvarex.community.R
import com.belvarex.community.common.streams.adapters.StreamPostsAdapter
import com.belvarex.community.common.whisper.CommunityFeature
import com.belvarex.community.studio.analytics.VideoParamsBuilder
import com.belvarex.community.studio.standaloneplayer.ConnectVideoActivity
import com.belvarex.community.studio.videoplayer.ToroExoPlayerView
import com.belvarex.community.studio.videoplayer.controls.FeedVideoControls
import com.belvarex.community.studio.videoroll.ConnectVideosActivity
import com.belvarex.foundation.ui.util.VisibilityUtil
import com.belvarex.foundation.video.activity.VideoActivity
import com.belvarex.foundation.video.activity.VideoActivityIntentBuilder

import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

/**
 * The isVideoWorld flag is returned unchanged by isVideoWorld(), and the factory in this package
 * always passes false.
 */
class FeedVideoPostViewHolder(itemView: View, adapter: StreamPostsAdapter, private val isVideoWorld: Boolean)
    : ToroVideoPostViewHolder(itemView, adapter) {

    private val soundIcon: ImageView = itemView.findViewById<ImageView>(R.id.sound_icon)
    private val videoIcon: ImageView = itemView.findViewById<ImageView>(R.id.video_icon)
    private val videoIndicator: ImageView = itemView.findViewById(R.id.video_indicator)

    /**
     * Created in init only when autoplay is on; otherwise the first showSoundIcon creates it. The
     * same instance is shared by the icon and the looping end callback.
     */
    private var soundDrawable: AnimatedVectorDrawableCompat? = null

    init {
        if (adapter.autoPlayEnabled()) createSoundDrawable()
    }

    override fun isVideoWorld(): Boolean {
        return isVideoWorld
    }

    /**
     * The icon counts as visible only if it is shown and not fully faded, so after
     * hideSoundIconDelayed finishes (alpha 0) this returns false.
     */
    private fun isSoundIconVisible(): Boolean =
            soundIcon?.visibility == View.VISIBLE && soundIcon?.alpha != 0f

    private fun getVideoActivityClass(): Class<out VideoActivity> {
        return ConnectVideoActivity::class.java
    }

    private fun createSoundDrawable() {
        soundDrawable = AnimatedVectorDrawableCompat.create(itemView.context, R.drawable.sound_animation)
    }

    override fun createPlayerView(): ToroExoPlayerView? {
        // Inflated without a parent, so the layout's root layout params are not applied, and
        // addView then attaches it to the media container.
        val toroExoPlayerView = LayoutInflater.from(activity).inflate(R.layout.feed_video_post_item, null) as ToroExoPlayerView
        postMediaContainer.addView(toroExoPlayerView)
        return toroExoPlayerView
    }

    override fun setupPostVideo() {
        super.setupPostVideo()

        setupPlayerView()

        if (adapter.autoPlayEnabled()) {
            showSoundIcon()
            videoIndicator.visibility = View.GONE
        } else {
            // Without autoplay, only the preview is left on screen, since the player view and the
            // sound icon are removed.
            toroExoPlayerView?.playerView?.visibility = View.GONE
            soundIcon.visibility = View.GONE

        }

        // The video icon is gone when the VIDEO_WORLD feature is present and visible otherwise.
        VisibilityUtil.gone(videoIcon)
                .orVisibleIf(!hasFeature(CommunityFeature.VIDEO_WORLD))
    }

    private fun showSoundIcon() {
        soundIcon.visibility = View.VISIBLE
        soundIcon.alpha = 1.0f
        // The drawable is still null here if autoplay was off when the holder was built.
        if (soundDrawable == null) {
            createSoundDrawable()
        }
        soundIcon.setImageDrawable(soundDrawable)
        // Each call replaces the end callback on the drawable; it is also cleared in
        // onDetachedFromWindow.
        soundDrawable?.let { animation ->
            val handler = Handler(Looper.getMainLooper())
            animation.clearAnimationCallbacks()
            animation.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable) {
                    // The restart is posted to the main looper rather than called inside
                    // onAnimationEnd, and it runs only while the icon is attached, so the loop
                    // ends once the row leaves the window.
                    handler.post { if (ViewCompat.isAttachedToWindow(soundIcon)) soundDrawable?.start() }
                }
            })
            soundDrawable?.start()
        }
    }

    private fun setupPlayerView() {
        // Every tap on the player goes through onVideoClick, which opens a full-screen player.
        toroExoPlayerView.setVideoControls(FeedVideoControls(activity))
        toroExoPlayerView.setOnClickListener(onVideoClick())
    }

    override fun initialize(container: Container, playbackInfo: PlaybackInfo?) {
        super.initialize(container, playbackInfo)
        // Runs after super.initialize so the player exists before its volume is set.
        setupPlayer()
    }

    private fun setupPlayer() {
        // The feed player starts muted, and the sound icon signals that sound is available.
        toroExoPlayerView.player?.volume = 0f
    }

    override fun handleVideoError(e: Exception) {
        // On a playback error, the preview image is shown again along with the video indicator.
        previewImage.show()
        videoIndicator.visibility = View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // While a video is already playing, onPlaying manages the icon, so it is only shown here
        // when idle.
        if (!isPlaying() && adapter.autoPlayEnabled()) showSoundIcon()

        // This listener is added on every attach and removed in onDetachedFromWindow, so
        // re-attaching a recycled row does not stack listeners.
        toroExoPlayerView.viewTreeObserver.addOnDrawListener(onDrawListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        toroExoPlayerView.viewTreeObserver.removeOnDrawListener(onDrawListener)
        soundDrawable?.clearAnimationCallbacks()
        soundDrawable?.stop()
    }

    /**
     * Firing the impression event based on when the video
     * is visible on-screen and the video wants to play.
     */
    private val onDrawListener = object : ViewTreeObserver.OnDrawListener {
        /* A flag to make sure we only send one event */
        private var hasFiredImpressionEvent = false
        // A single Runnable instance lets removeCallbacks cancel a request that is still pending.
        private val impressionRunnable = Runnable { trackVideoImpression(post.uuid) }
        override fun onDraw() {
            // Example: the first draw while wantsToPlay() is true sets the flag and posts the
            // impression 10 ms later. Later draws send nothing until the preview's visible offset
            // drops to 0 or below, which clears the flag, and the next draw while wanting to play
            // sends again.
            if (wantsToPlay() && !hasFiredImpressionEvent) {
                hasFiredImpressionEvent = true
                // Remove any pending impression track request and defer it by 10 ms.
                toroExoPlayerView.removeCallbacks(impressionRunnable)
                toroExoPlayerView.postDelayed(impressionRunnable, 10)
            } else if (hasFiredImpressionEvent) {
                // If event fired and image preview is not visible reset impression state.
                if (visibleAreaOffset(previewImage, itemView.parent) <= 0) {
                    hasFiredImpressionEvent = false
                }
            }
        }
    }


    override fun onPlaying() {
        super.onPlaying()
        // The icon must be visible first, because hideSoundIconDelayed only animates a visible
        // icon.
        if (!isSoundIconVisible()) {
            showSoundIcon()
        }
        hideSoundIconDelayed()
    }

    private fun hideSoundIconDelayed() {
        if (isSoundIconVisible()) {
            // The fade waits 3000 ms (5 × 600) and then lasts 700 ms (7 × 100), ending at alpha 0.
            soundIcon.animate()
                    .alpha(0.0f)
                    .setDuration((7 * 100).toLong())
                    .setStartDelay((5 * 600).toLong())
                    .start()
        }
    }

    override fun onPaused() {
        // Cancelling first stops a pending fade from hiding the icon that showSoundIcon resets to
        // alpha 1.
        soundIcon.animate().cancel()
        showSoundIcon()
    }

    private fun onVideoClick(): View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Taps do nothing when the adapter has no listener set.
            if (adapter.listener != null) {
                adapter.selectedPostPosition = postPosition
                if (hasFeature(CommunityFeature.VIDEO_WORLD)) {
                    openVideoWorld()
                    // In video-world mode, the feed row also seeks back to 0 and resumes playing
                    // while the new screen opens.
                    restartVideo()
                } else {
                    openStandalonePlayer()
                }
                trackVideoClickAnalytics()
                adapter.analytics.trackAction("connect:post_video_click",
                        VideoParamsBuilder()
                                .setUserUuid(if (adapter.studioAnalytics == null) "" else adapter.studioAnalytics!!.userUuid)
                                .setPostIds(post)
                                .setVideoType(post)
                                .setAutoPlay(adapter.autoPlayEnabled())
                                .setParam("click_source", adapter.postSource)
                                .build())
            }
        }
    }

    private fun restartVideo() {
        toroExoPlayerView?.player?.seekTo(0)
        toroExoPlayerView?.player?.playWhenReady = true
    }

    private fun trackVideoClickAnalytics() {
        adapter.studioAnalytics?.trackVideoClickForTransition(this.post.uuid)
    }

    private fun openVideoWorld() {
        val intent = Intent(activity, ConnectVideosActivity::class.java)
                .putExtra("post_extra", post)
                .putExtra("video_post_position_extra", currentPosition)
        previewImage.setPreviewImage(previewUri)
        // The activity is started for a result, with the preview image as the shared element.
        activity.startActivityForResult(intent, 1005, videoWorldOptions)
    }

    private val videoWorldOptions: Bundle
        get() {
            val transitionId = activity.getString(R.string.transition_id_video)
            return ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    previewImage,
                    transitionId).toBundle()
        }

    private fun openStandalonePlayer() {
        // The current playback position and aspect ratio are passed on together with the video and
        // preview URIs.
        val videoIntent = VideoActivityIntentBuilder.newBuilder(activity, getVideoActivityClass())
                .setUserName(postedUser.username)
                .setPreviewUri(mediaUrl)
                .setVideoId(post.videoId)
                .setVideoAspectRatio(videoAspectRatio)
                .setVideoPosition(currentPosition)
                .setVideoUri(post.videoUri)

        VideoActivity.start(activity, videoIntent, previewImage)
    }
}
