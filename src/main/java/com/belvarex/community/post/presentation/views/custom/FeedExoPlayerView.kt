package com.belvarex.community.post.presentation.views.custom

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.TextureView
import android.view.ViewGroup
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * The feed's video player view: it shows the video's preview image until frames play, tells [onPlayerSet] when a player
 * is attached and [onError] when it fails, and hears a tap and a double tap through [setupClickListeners].
 */
class FeedExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : StyledPlayerView(context, attrs, defStyleAttr) {

    interface PlayerViewTouchListener {
        fun onPlayerClick()
        fun onPlayerDoubleClick()
    }

    val previewImage = VideoPreviewImage(context)

    var onPlayerSet: (() -> Unit)? = null
    var onError: ((Exception) -> Unit)? = null

    private var videoControls: ExoPlayerViewVideoControls? = null
    private var gestureDetector: GestureDetector? = null

    private val errorListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            onError?.invoke(error)
        }
    }

    init {
        useController = false
        addView(previewImage, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * The frame shown now, when the video draws on a texture; null otherwise.
     */
    val currentFrame: Bitmap?
        get() = (videoSurfaceView as? TextureView)?.bitmap

    override fun setPlayer(player: Player?) {
        this.player?.let {
            it.removeListener(errorListener)
            it.removeListener(previewImage)
        }
        super.setPlayer(player)
        player?.let {
            it.addListener(errorListener)
            it.addListener(previewImage)
            videoControls?.setPlayer(it)
            onPlayerSet?.invoke()
        }
    }

    internal fun setVideoControls(controls: ExoPlayerViewVideoControls) {
        videoControls?.let { removeView(it) }
        videoControls = controls
        addView(controls)
        player?.let { controls.setPlayer(it) }
    }

    fun setupClickListeners(listener: PlayerViewTouchListener) {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent) = true

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                listener.onPlayerClick()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                listener.onPlayerDoubleClick()
                return true
            }
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureDetector?.onTouchEvent(event) ?: super.onTouchEvent(event)

    /**
     * Lets go of the player (the list's helper releases it).
     */
    fun release() {
        player = null
    }
}
