/*
 * Drives inline video playback for one stream post row inside a Toro container, joining post
 * rendering with the ToroPlayer contract. Construction creates the player view through the
 * subclass hook and takes its preview image. buildPostItemView then sizes both to the post's
 * aspect ratio. The container calls initialize, which creates a SimpleExoPlayerViewHelper for the
 * post's video URI only when none exists, and play, pause and release all go through that helper.
 * The nullable helper is the shared state: player methods check it for null, and release copies
 * the current frame into the preview before clearing it, so a later initialize builds a new
 * helper.
 */
package com.belvarex.community.common.streams.viewholders

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewParent

import com.google.android.exoplayer2.Player
import com.belvarex.community.R
import com.belvarex.community.util.ErrorLog
import com.belvarex.community.common.streams.adapters.StreamPostsAdapter
import com.belvarex.community.connect.post.EditPostActivity
import com.belvarex.community.studio.videoplayer.ToroExoPlayerView
import com.belvarex.community.studio.videoplayer.VideoPreviewImage
import com.belvarex.community.studio.videoplayer.extensions.setSize
import com.belvarex.community.studio.videoplayer.toro3_2_helpers.SimpleExoPlayerViewHelper
import com.belvarex.foundation.video.analytics.BrightcoveTrackedVideo

import im.ene.toro.ToroPlayer
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

import java.io.FileNotFoundException

abstract class ToroVideoPostViewHolder(itemView: View, adapter: StreamPostsAdapter) : ConnectPostsViewHolder(itemView, adapter), BrightcoveTrackedVideo,
        ToroPlayer, ToroPlayer.EventListener {

    val toroExoPlayerView: ToroExoPlayerView
    private var helper: SimpleExoPlayerViewHelper? = null
    internal val previewImage: VideoPreviewImage
    private val repeatMode = Player.REPEAT_MODE_ONE

    abstract val isVideoWorld: Boolean

    override fun getEditPostIntent(): Intent {
        // The edit screen gets the current video duration, which is 0 when no player has been set
        // up.
        return EditPostActivity.intentFrom(activity as Context, getDuration())
    }

    protected abstract fun createPlayerView(): ToroExoPlayerView

    init {
        // createPlayerView and isVideoWorld are read while this base constructor runs, before any
        // subclass property initializers, so overrides must not depend on subclass fields.
        toroExoPlayerView = createPlayerView()
        previewImage = toroExoPlayerView.getPreviewImage()
        setCommentsEnabled(!isVideoWorld)
        shouldShowFullHeader = !isVideoWorld
    }

    override fun buildPostItemView() {
        super.buildPostItemView()
        setupPostVideo()
    }

    protected open fun setupPostVideo() {
        validateVideoManifest()
        setupVideoADA()
        setupPreviewImage()
        scaleToVideoAspectRatio(playerView, previewImage as View)
    }

    private fun validateVideoManifest() {
        val manifests = post!!.videoManifests
        // If either dimension is zero, for example 1920x0, the manifest is reset to 1x1 rather
        // than keeping the degenerate size.
        if (manifests != null && (manifests.width == 0 || manifests.height == 0)) {
            manifests.height = 1
            manifests.width = 1
        }
    }

    private fun setupVideoADA() {
        toroExoPlayerView.setContentDescription(activity.getString(R.string.community_post_video_content_description, postUsername))
    }

    private fun setupPreviewImage() {
        val url = mediaUrl
        previewImage.setPreviewImage(url)
    }

    private fun scaleToVideoAspectRatio(vararg views: View) {
        val videoAspectRatio = videoAspectRatio
        // Resizing is skipped when the ratio or the post width is unknown. Otherwise height is
        // width times ratio, so width 1080 with ratio 0.5625 gives 607 after truncation.
        if (videoAspectRatio <= 0 || postWidth <= 0) {
            return
        }
        val width = postWidth
        val height = (width * videoAspectRatio).toInt()
        for (view in views) {
            view.setSize(width, height)
        }
    }

    override fun getPlayerView(): android.view.View {
        return toroExoPlayerView.playerView as android.view.View
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        // Falls back to a fresh PlaybackInfo when no helper exists, so callers never receive null.
        val playbackInfo = if (helper != null) helper!!.latestPlaybackInfo else null
        return playbackInfo ?: PlaybackInfo()
    }

    override fun initialize(container: Container, playbackInfo: PlaybackInfo?) {
        // A post whose URI equals Uri.EMPTY is reported as a FileNotFoundException, and no helper
        // is created.
        if (!hasVideo()) {
            handleVideoError(FileNotFoundException())
            return
        }

        // The helper and its listener registration are made only once, so repeated initialize
        // calls just reapply the given playback info.
        if (helper == null) {
            helper = SimpleExoPlayerViewHelper(container, this, post!!.videoUri)
            helper!!.addPlayerEventListener(this)
        }

        helper!!.initialize(playbackInfo)
        toroExoPlayerView.initialize()
        // setupPlayer does nothing while the view has no player, so it runs after the view's
        // initialize.
        setupPlayer()
    }

    private fun hasVideo(): Boolean {
        return Uri.EMPTY != post!!.videoUri
    }

    private fun setupPlayer() {
        val player = toroExoPlayerView.player
        if (player != null) {
            player.repeatMode = repeatMode
            toroExoPlayerView.setOnError {
                handleVideoError(it)
            }
        }
    }

    protected open fun handleVideoError(e: Exception) {
        ErrorLog.Log("ToroVideoPostViewHolder.handleVideoError", e)
    }

    override fun play() {
        if (helper != null) {
            helper!!.play()
        }
        if (helper != null) {
            helper!!.play()
        }
    }

    override fun pause() {
        if (helper != null) {
            helper!!.pause()
        }
        onPaused()
    }

    override fun isPlaying(): Boolean {
        return helper != null && helper!!.isPlaying
    }

    override fun release() {
        if (helper != null) {
            // The last frame is copied while the player still exists, so the row keeps a still
            // image after playback stops.
            saveCurrentFrame()
            // Listeners are detached before release so no callbacks reach this holder afterwards.
            // Nulling the helper lets the next initialize build a new one.
            helper!!.setEventListener(null)
            helper!!.removePlayerEventListener(this)
            helper!!.release()
            helper = null
        }
    }

    private fun saveCurrentFrame() {
        val bitmap = toroExoPlayerView.currentFrame
        if (bitmap != null) {
            previewImage.setFrameImage(bitmap)
        }
        previewImage.show()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    protected fun trackVideoImpression(postId: String) {
        adapter.studioAnalytics?.trackVideoImpression(postId, isVideoWorld)
    }

    override fun wantsToPlay(): Boolean {
        // The row asks to play only when more than half of the preview's drawing area is on
        // screen.
        return visibleAreaOffset(previewImage as View, itemView.parent) > 0.5f
    }

    // Fraction of the view's drawing area that is currently visible on screen.
    internal fun visibleAreaOffset(view: View, parent: ViewParent?): Float {
        if (parent == null) {
            return 0f
        }

        val drawRect = Rect()
        view.getDrawingRect(drawRect)
        val area = drawRect.width() * drawRect.height()

        val visibleRect = Rect()
        val visible = view.getGlobalVisibleRect(visibleRect, Point())
        val visibleArea = visibleRect.height() * visibleRect.width()

        // Returns 0 when the view is not visible or has no area. For example, 400 of 1000 square
        // pixels visible gives 0.4.
        return if (!visible || area <= 0) 0f else visibleArea.toFloat() / area.toFloat()
    }

    override fun getPlayerOrder(): Int {
        // The container orders competing players by adapter position.
        return adapterPosition
    }

    override fun onPlaying() {
        // Hides the preview once frames are playing; saveCurrentFrame shows it again on release.
        if (previewImage.isShown) {
            previewImage.hide()
        }
    }

    override fun onBuffering() {

    }

    override fun onPaused() {

    }

    override fun onCompleted() {

    }

    override fun onSettled(container: Container) {

    }

    override fun getCurrentPosition(): Long {
        // Comes from the helper's last reported playback info rather than the live player, and
        // uses a default PlaybackInfo when no helper exists.
        return currentPlaybackInfo.resumePosition
    }

    override fun getDuration(): Long {
        val player = toroExoPlayerView.player
        // Returns 0 until the view has a player.
        return player?.duration ?: 0
    }

}
