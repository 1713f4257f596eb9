package com.belvarex.foundation.auth.login.ui.views

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView
import androidx.annotation.RawRes
import com.belvarex.foundation.R
import timber.log.Timber
import java.io.IOException
import kotlin.math.max

/**
 * TextureView based class that loads a video and plays it over the background.
 *
 * The video is a raw resource given through the `video` styleable attribute or [initialize].
 */

class BackgroundVideoView @JvmOverloads @Throws(IOException::class) constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextureView(context, attrs, defStyle), TextureView.SurfaceTextureListener {

    private var mediaPlayer: MediaPlayer? = null
    private var videoResId: Int? = null

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.BackgroundVideoView, defStyle, 0
        )
        val videoId = attributes.getResourceId(R.styleable.BackgroundVideoView_video, 0)
        initialize(context, videoId)
        attributes.recycle()
    }

    private fun invokingErrorListener(what: Int, extra: Int, listener: ((what: Int, extra: Int) -> Boolean)?): Boolean {
        val tree = Timber.tagged("BackgroundVideoView")
        if (tree.isLoggable(Log.ERROR, null)) {
            tree.rawLog(Log.ERROR, null, null, "Media player error: what: $what, extra: $extra")
        }
        // Without a listener, false is returned, so MediaPlayer treats the error as unhandled.
        return listener?.invoke(what, extra) ?: false
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // The player keeps its own reference to the surface, so this wrapper can be released at
        // once.
        val surface = Surface(surfaceTexture)
        mediaPlayer?.setSurface(surface)
        surface.release()
        // Zero sizes, from a missing player or unknown video dimensions, make scaleVideoSize
        // return without changing the transform.
        scaleVideoSize(mediaPlayer?.videoWidth ?: 0, mediaPlayer?.videoHeight ?: 0)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) { }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mediaPlayer?.setSurface(null)
        // Returning true lets the TextureView release the SurfaceTexture, which this listener
        // keeps no reference to.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) { }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mediaPlayer != null) {
            // Stopping is only valid while playing; release then clears listeners and drops the
            // player.
            if (isPlaying) {
                stop()
            }

            release()
        }
    }

    /**
     * Initializes the BackgroundVideoView.
     *
     * Resets an existing mediaPlayer if it's available. If not, just creates a new [MediaPlayer]
     * from the provided Raw Resource Id.
     *
     * @param context Context to be used to create the MediaPlayer.
     * @param id Raw resource id of the video.
     */

    @Throws(IOException::class)
    fun initialize(
        context: Context,
        @RawRes id: Int
    ) {
        videoResId = id
        if (mediaPlayer != null) {
            // A reset player is left idle with no data source, so it will not play until it is set
            // up again.
            reset()
        } else {
            // MediaPlayer.create returns null on failure, so every later call is null-safe.
            mediaPlayer = MediaPlayer.create(context, id)
            surfaceTextureListener = this
            mediaPlayer?.apply {
                // create already prepares the player, so no prepared callback is needed.
                setOnPreparedListener(null)
                isLooping = true
            }
        }
    }

    val isPlaying
        get() = mediaPlayer?.isPlaying ?: false

    fun setOnErrorListener(listener: ((what: Int, extra: Int) -> Boolean)?) {
        if (mediaPlayer != null) {
            mediaPlayer?.setOnErrorListener(MediaPlayer.OnErrorListener { _, what, extra ->
                if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                    // the media server died, so set the player up again
                    restartingMediaPlayer(what, extra, listener)
                } else {
                    invokingErrorListener(what, extra, listener)
                }
            })
        } else {
            // With no player, the listener is called once right away with an unknown error and an
            // extra of -1.
            invokingErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1, listener)
        }
    }

    private fun restartingMediaPlayer(what: Int, extra: Int, listener: ((what: Int, extra: Int) -> Boolean)?): Boolean {
        val videoId = videoResId
        return if (videoId != null) {
            initialize(context, videoId)
            // The id is cleared so that a second server death in a row falls through to the
            // listener instead of retrying for ever.
            videoResId = null
            true
        } else {
            invokingErrorListener(what, extra, listener)
        }
    }

    /**
     * Starts or resumes playing the video.
     */
    fun start() {
        mediaPlayer?.start()
    }

    /**
     * Pauses the video while it plays; [start] resumes it.
     */
    fun pause() {
        if (isPlaying) {
            mediaPlayer?.pause()
        }
    }

    /**
     * Stops the [MediaPlayer] from playing the video.
     */
    fun stop() {
        mediaPlayer?.stop()
    }

    /**
     * Clears the listeners and resets the [MediaPlayer], if there is one.
     */
    fun reset() {
        if (mediaPlayer != null) {
            clearListeners()
            mediaPlayer?.reset()
        }
    }

    /**
     * Stops the [MediaPlayer] from playing the video and frees up all the resources so this
     * media source cannot be reused again. From here on
     * you will need to reinitialize it using [initialize]
     */
    fun release() {
        reset()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Basically measures the view area and the video area and does calculate the
     * right scale. We want to do a center crop type of scaling, so we'll calculate the scale
     * and the focal point in the center.
     */
    private fun scaleVideoSize(videoWidth: Int, videoHeight: Int) {
        // Skipping zero sizes avoids dividing by zero in the scaler.
        if (videoWidth == 0 || videoHeight == 0) {
            return
        }

        val scaler = MatrixScaler()
        val viewSize = Size(width, height)
        val videoSize = Size(videoWidth, videoHeight)
        val scale = scaler.getCenterCropScale(viewSize, videoSize)
        val matrix = Matrix()
        matrix.setScale(scale)
        setTransform(matrix)
    }

    /**
     * Clear all MediaPlayer listeners attached to the media player so they are not leaked.
     */
    private fun clearListeners() {
        mediaPlayer?.apply {
            setOnPreparedListener(null)
            setOnErrorListener(null)
            setOnCompletionListener(null)
            setOnInfoListener(null)
        }
    }

    /**
     * Applies the given scale to this matrix.
     *
     * @param scale scale and pivot point to apply
     */
    private fun Matrix.setScale(scale: Scale) {
        setScale(scale.sx, scale.sy, scale.px, scale.py)
    }

    /**
     * Represents the size of something.
     */
    data class Size(val width: Int, val height: Int)

    /**
     * Represents the scale in x and y axis and the pivot point.
     */
    data class Scale(val sx: Float, val sy: Float, val px: Float, val py: Float)

    /**
     * Calculates a scale for a center crop media player
     */
    class MatrixScaler {
        /**
         * Calculates a scale to fill the [viewSize] as much as possible using the center crop
         * technique.
         *
         * @param viewSize of the view
         * @param videoSize video size
         * @return [Scale] object with the scale and the focal point.
         */
        fun getCenterCropScale(viewSize: Size, videoSize: Size): Scale {
            // The TextureView already stretches the video to the view, so these are corrections on
            // top of that stretch. For a 1080x1920 view and a 1920x1080 video, scaleX is 0.5625
            // and scaleY about 1.78; sx becomes about 3.16 and sy 1, so the width overflows and is
            // cropped.
            val scaleX: Float = viewSize.width / videoSize.width.toFloat()
            val scaleY: Float = viewSize.height / videoSize.height.toFloat()
            val maxScale = max(scaleX, scaleY)
            val sx = maxScale / scaleX
            val sy = maxScale / scaleY
            // The pivot is the view centre, so the overflow is cut evenly from both sides.
            return Scale(
                sx = sx,
                sy = sy,
                px = viewSize.width / 2f,
                py = viewSize.height / 2f
            )
        }
    }
}
