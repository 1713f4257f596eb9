/*
 * Keeps two matrices. baseMatrix is rebuilt by fitVideo from the video size, the view size and the
 * ScalableType. userMatrix changes with drags, pinches and setDisplayMatrix, and their product is
 * set as the view's transform. The MediaPlayer draws into a Surface wrapped around this view's
 * SurfaceTexture, attached when prepare runs or when the texture becomes available. setDataSource
 * must come before prepare, and fitting takes effect only once the player is prepared and both
 * sizes are known. Detaching from the window releases the player and swaps in a fresh one, so a
 * reattached view needs its data source and listeners set again.
 */
package com.belvarex.community.connect.cropmedia.customcropper

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.TextureView

/**
 * Plays a video on a TextureView through a MediaPlayer, fitted by its ScalableType, and lets the user
 * pan (and zoom between the min and max scale) it under the crop overlay; getCropX/getCropY give the
 * shown video's offset in view pixels. Written from its callers (MediaCropView).
 */
class ZoomableTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextureView(context, attrs, defStyle), TextureView.SurfaceTextureListener {

    private var mediaPlayer: MediaPlayer = MediaPlayer()
    private var prepared = false
    private var playerSurface: Surface? = null
    /**
     * Both default to 1, so pinching has no effect until setMinScale and setMaxScale widen the
     * range.
     */
    private var minScale = 1f
    private var maxScale = 1f
    private var scalableType = ScalableType.FIT_CENTER
    private val userMatrix = Matrix()
    private val baseMatrix = Matrix()
    private var lastX = 0f
    private var lastY = 0f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val values = FloatArray(9).also { userMatrix.getValues(it) }
            // The clamp applies to the accumulated scale, not to the step. For example, at 1.8
            // with a max of 2 and a step of 1.25, the target is 2 and the factor applied is 2 /
            // 1.8 ≈ 1.11.
            val target = (values[Matrix.MSCALE_X] * detector.scaleFactor).coerceIn(minScale, maxScale)
            val factor = target / values[Matrix.MSCALE_X]
            userMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    init {
        surfaceTextureListener = this
    }

    fun isPlaying(): Boolean = prepared && mediaPlayer.isPlaying

    fun start() = mediaPlayer.start()

    fun stop() {
        if (prepared) mediaPlayer.stop()
        prepared = false
    }

    fun reset() {
        mediaPlayer.reset()
        // After reset the player is idle again, so setDataSource and prepare must run again. The
        // user's pan and zoom are dropped, while baseMatrix stays until the next fit.
        prepared = false
        userMatrix.reset()
    }

    fun setDataSource(context: Context, uri: Uri) = mediaPlayer.setDataSource(context, uri)

    fun setLooping(looping: Boolean) {
        mediaPlayer.isLooping = looping
    }

    fun setOnErrorListener(listener: MediaPlayer.OnErrorListener) = mediaPlayer.setOnErrorListener(listener)

    /** Prepares the player off the main thread and calls [onPrepared] once it can play. */
    fun prepare(onPrepared: () -> Unit) {
        mediaPlayer.setOnPreparedListener {
            prepared = true
            fitVideo()
            onPrepared()
        }
        // If the texture already exists, the Surface is attached now, because
        // onSurfaceTextureAvailable does not fire again for that texture.
        surfaceTexture?.let { attachSurface(it) }
        mediaPlayer.prepareAsync()
    }

    fun setMinScale(scale: Float) { minScale = scale }

    fun setMaxScale(scale: Float) { maxScale = scale }

    fun setScalableType(type: ScalableType) {
        scalableType = type
        fitVideo()
    }

    fun getVideoWidth(): Int = mediaPlayer.videoWidth

    fun getVideoHeight(): Int = mediaPlayer.videoHeight

    /**
     * The negated translation of the combined matrix. With the video shifted 420 px left, this
     * returns 420.
     */
    fun getCropX(): Float = -FloatArray(9).also { getDisplayMatrix().getValues(it) }[Matrix.MTRANS_X]

    fun getCropY(): Float = -FloatArray(9).also { getDisplayMatrix().getValues(it) }[Matrix.MTRANS_Y]

    /** True when the video has no sound track. */
    fun isVideoOnly(): Boolean =
        prepared && mediaPlayer.trackInfo.none { it.trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO }

    /**
     * Returns a new Matrix on each call. The base fit comes first and the user's changes are
     * applied after it, so pans and zooms work in view pixels.
     */
    fun getDisplayMatrix(): Matrix = Matrix(baseMatrix).apply { postConcat(userMatrix) }

    fun setDisplayMatrix(matrix: Matrix) {
        userMatrix.set(matrix)
        applyMatrix()
    }

    private fun fitVideo() {
        baseMatrix.reset()
        val videoWidth = mediaPlayer.videoWidth.toFloat()
        val videoHeight = mediaPlayer.videoHeight.toFloat()
        if (prepared && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // The texture is stretched to the view; undo the stretch, then scale to fit or to fill.
            val fill = maxOf(width / videoWidth, height / videoHeight)
            val fit = minOf(width / videoWidth, height / videoHeight)
            val scale = if (scalableType == ScalableType.CENTER_TOP_CROP) fill else fit
            // Example: a 1080×1080 view and a 1920×1080 video give fill = 1 and fit = 0.5625.
            // FIT_CENTER gives scale (1, 0.5625) and a shift of (0, 236.25). CENTER_TOP_CROP gives
            // scale (1.78, 1) and a shift of (-420, 0).
            baseMatrix.setScale(videoWidth * scale / width, videoHeight * scale / height)
            val top = if (scalableType == ScalableType.CENTER_TOP_CROP) 0f else (height - videoHeight * scale) / 2
            baseMatrix.postTranslate((width - videoWidth * scale) / 2, top)
        }
        applyMatrix()
    }

    private fun applyMatrix() = setTransform(getDisplayMatrix())

    private fun attachSurface(texture: SurfaceTexture) {
        val old = playerSurface
        playerSurface = Surface(texture)
        mediaPlayer.setSurface(playerSurface)
        // The old Surface is released only after the player holds the new one.
        old?.release()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Drags pan only while no pinch is in progress. lastX and lastY are stored on every event,
        // ACTION_DOWN included, so each move is measured from the previous event.
        if (event.actionMasked == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress) {
            userMatrix.postTranslate(event.x - lastX, event.y - lastY)
            applyMatrix()
        }
        lastX = event.x
        lastY = event.y
        // Always returns true so the view keeps receiving the rest of the gesture.
        return true
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        attachSurface(surface)
        fitVideo()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = fitVideo()

    /**
     * Returning true lets TextureView release the SurfaceTexture, so the player is cut from its
     * Surface first.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mediaPlayer.setSurface(null)
        playerSurface?.release()
        playerSurface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    override fun onDetachedFromWindow() {
        // The released player is replaced with a new MediaPlayer so later calls do not reach a
        // released one. The new player has no data source or listeners.
        mediaPlayer.release()
        mediaPlayer = MediaPlayer()
        prepared = false
        super.onDetachedFromWindow()
    }
}
