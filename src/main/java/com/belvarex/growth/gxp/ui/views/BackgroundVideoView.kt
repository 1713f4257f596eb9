/*
 * Routes a MediaPlayer's video output onto a TextureView and scales it to fill the view like a
 * center crop. When the texture surface becomes available, a new Surface wrapping it is handed to
 * the player, and the frame is scaled from the player's reported video size. When the texture is
 * destroyed, the player is detached and that Surface is released. Teardown runs stop if playing,
 * then reset (which first clears the player's listeners), then release, and leaving the window
 * triggers that sequence.
 */
package com.belvarex.growth.gxp.ui.views

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView

class BackgroundVideoView protected constructor() : TextureView(null), TextureView.SurfaceTextureListener {

    /**
     * Every call on the player goes through a safe call, so while this is null those calls are
     * skipped.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Surface wrapping the current SurfaceTexture, kept so it can be released when it is replaced
     * or when the texture is destroyed.
     */
    private var videoSurface: Surface? = null

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // Ignored
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // Ignored
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        if (mediaPlayer != null) {
            // The previous Surface is released before the new texture is wrapped, so the old one
            // is not left open.
            videoSurface?.release()
            videoSurface = Surface(surfaceTexture)
            mediaPlayer?.setSurface(videoSurface)
        }
        // With no player both sizes are 0, and scaleVideoSize then returns early and leaves the
        // transform unchanged.
        val videoWidth = mediaPlayer?.videoWidth ?: 0
        val videoHeight = mediaPlayer?.videoHeight ?: 0
        scaleVideoSize(videoWidth, videoHeight)
    }

    /**
     * Returning true lets the view release the SurfaceTexture itself; the player is detached from
     * it and the Surface made for it is released.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mediaPlayer?.setSurface(null)
        videoSurface?.release()
        videoSurface = null
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mediaPlayer != null) {
            if (isPlaying()) {
                stop()
            }
            release()
        }
    }

    fun isPlaying(): Boolean = mediaPlayer?.isPlaying ?: false

    fun stop() {
        mediaPlayer?.stop()
    }

    fun reset() {
        if (mediaPlayer != null) {
            // Listeners are cleared first, so the player has no callbacks attached once it is
            // reset.
            clearListeners()
            mediaPlayer?.reset()
        }
    }

    fun release() {
        this.reset()
        mediaPlayer?.release()
        // Dropping the reference makes later calls no-ops and lets onDetachedFromWindow skip
        // teardown.
        mediaPlayer = null
    }

    private fun scaleVideoSize(videoWidth: Int, videoHeight: Int) {

        if (videoWidth == 0 || videoHeight == 0) {
            // Video size unknown, no scaling applied
            return
        }

        val viewSize = Size(width, height)
        val videoSize = Size(videoWidth, videoHeight)
        val scale = MatrixScaler().getCenterCropScale(viewSize, videoSize)
        val matrix = Matrix()
        matrix.setScale(scale)
        setTransform(matrix)
    }

    private fun clearListeners() {
        mediaPlayer?.setOnPreparedListener(null)
        mediaPlayer?.setOnErrorListener(null)
        mediaPlayer?.setOnCompletionListener(null)
        mediaPlayer?.setOnInfoListener(null)
    }

    private fun Matrix.setScale(scale: Scale) {
        setScale(scale.sx, scale.sy, scale.px, scale.py)
    }

    data class Size(val width: Int, val height: Int)
    data class Scale(val sx: Float, val sy: Float, val px: Float, val py: Float)

    class MatrixScaler {
        fun getCenterCropScale(viewSize: Size, videoSize: Size): Scale {

            // Example: a 1080x1920 view and a 1920x1080 video give a width factor of 0.5625 and a
            // height factor of about 1.778, so scaleFactor is about 1.778.
            val widthExpansionFactor = viewSize.width.toFloat() / videoSize.width.toFloat()
            val heightExpansionFactor = viewSize.height.toFloat() / videoSize.height.toFloat()
            val scaleFactor = Math.max(widthExpansionFactor, heightExpansionFactor)

            // TextureView content is stretched to the view bounds, so each axis divides
            // scaleFactor by its own factor. Here sx is about 3.16 and sy is 1, which widens the
            // picture past the view and crops the overflow evenly around the pivot at the view's
            // center (540, 960).
            val sx = scaleFactor / widthExpansionFactor
            val sy = scaleFactor / heightExpansionFactor
            val px = viewSize.width / 2f
            val py = viewSize.height / 2f

            return Scale(sx, sy, px, py)
        }
    }
}
