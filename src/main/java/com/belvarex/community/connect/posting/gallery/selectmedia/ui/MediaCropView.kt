/*
 * Shows one image or video in a cropper view with guide lines over it, and produces cropped output
 * on request. Assigning mediaCropItem with a new URI calls refresh. refresh shows the progress
 * indicator and loads through loadImage or loadVideo. On success, hideLoading applies defaultCrop
 * and reveals the cropper, and the listener is notified. cropMedia reads the current pan and zoom:
 * an image becomes a 1024x1024 bitmap, and a video yields CropData in video pixels. The host must
 * forward onResume and onPause so video playback restarts or stops.
 */
package com.belvarex.community.connect.posting.gallery.selectmedia.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.drawToBitmap
import com.belvarex.community.connect.cropmedia.cropoverlay.edge.Edge.BOTTOM
import com.belvarex.community.connect.cropmedia.cropoverlay.edge.Edge.LEFT
import com.belvarex.community.connect.cropmedia.cropoverlay.edge.Edge.RIGHT
import com.belvarex.community.connect.cropmedia.cropoverlay.edge.Edge.TOP
import com.belvarex.community.connect.cropmedia.cropoverlay.utils.ImageViewUtil
import com.belvarex.community.connect.cropmedia.customcropper.RectImageBounds
import com.belvarex.community.connect.cropmedia.customcropper.ScalableType
import com.belvarex.community.connect.posting.gallery.helpers.CropGuideLinesDrawer
import com.belvarex.community.connect.posting.gallery.helpers.CropperViewImageLoader
import com.belvarex.community.databinding.MediaCropViewBinding
import com.belvarex.postmanager.model.CropData
import timber.log.Timber

class MediaCropView(context: Context,
                    attrs: AttributeSet) : RelativeLayout(context, attrs) {

  private val viewBinding: MediaCropViewBinding = MediaCropViewBinding.inflate(
    LayoutInflater.from(context), this, true)

  /**
   * Receives every load result and crop output. While it is null, cropMedia does nothing and video
   * errors are left unhandled.
   */
  var listener: MediaCropViewListener? = null
  /**
   * Reapplied as the display matrix after each successful load.
   */
  var defaultCrop: Matrix? = null
  var mediaCropItem: MediaCropItem = MediaCropItem()
    set(value) {
      // Only a change of URI is accepted. For example, assigning (sameUri, isVideo = true) over
      // (sameUri, false) is discarded entirely, so the old isVideo stays.
      if (isRefreshNeeded(value.uri)) {
        field = value
        refresh()
      }
    }

  init {
    CropGuideLinesDrawer().drawOn(viewBinding.cropGuide)
  }

  /**
   * Runs 100 ms after showLoading to hide the guide lines. hideLoading cancels it, so a fast load
   * never hides them.
   */
  private val loadingRunnable = Runnable {
    viewBinding.cropGuide.visibility = GONE
  }

  /**
   * Returning true marks the error as handled. With no listener it returns false, which leaves the
   * error to the player's default handling.
   */
  private val videoErrorListener = MediaPlayer.OnErrorListener { _, _, _ ->
    listener?.let {
      showLoading()
      it.onVideoLoadingError()
      true
    } ?: false
  }

  private fun refresh() {
    showLoading()
    if (mediaCropItem.isVideo) {
      refreshVideo(mediaCropItem.uri)
    } else {
      refreshImage(mediaCropItem.uri)
    }
  }

  private fun isRefreshNeeded(uri: Uri?) = mediaCropItem.uri != uri

  private fun refreshImage(uri: Uri?) {
    try {
      // A null URI loads nothing, and the progress indicator stays visible.
      uri?.run(::loadImage)
    } catch (e: Exception) {
      val tree = Timber.tagged("MediaCropView")
      if (tree.isLoggable(Log.ERROR, null)) {
        tree.rawLog(Log.ERROR, null, e, "MediaCropView, initPhotoCrop")
      }
      listener?.onImageLoadingError()
    }
  }

  private fun refreshVideo(mediaUri: Uri?) {
    try {
      mediaUri?.run(::loadVideo)
    } catch (e: Exception) {
      val tree = Timber.tagged("MediaCropView")
      if (tree.isLoggable(Log.ERROR, null)) {
        tree.rawLog(Log.ERROR, null, e, "MediaCropView, initVideoCrop")
      }
      listener?.onVideoLoadingError()
    }
  }

  /**
   * Counts the view as on screen when its visible rectangle's left edge is not negative.
   */
  private fun onScreen(): Boolean {
    val location = Rect()
    getGlobalVisibleRect(location)
    return location.left >= 0
  }

  /**
   * Reloads the whole video rather than resuming it, because onPause only stopped it.
   */
  fun onResume() {
    if (mediaCropItem.isVideo && !viewBinding.cropperVideoView.isPlaying()) {
      refreshVideo(mediaCropItem.uri)
    }
  }

  fun onPause() {
    if (mediaCropItem.isVideo && viewBinding.cropperVideoView.isPlaying()) {
      viewBinding.cropperVideoView.stop()
    }
  }

  /**
   * Hides the cropper of the other media type. The current type's cropper keeps its visibility
   * until hideLoading.
   */
  private fun showLoading() {
    stopVideoView()

    viewBinding.loadingProgress.visibility = VISIBLE
    if (!mediaCropItem.isVideo) {
      viewBinding.cropperVideoView.visibility = GONE
    } else {
      viewBinding.cropperView.visibility = GONE
    }

    postDelayed(loadingRunnable, 100)
  }

  private fun stopVideoView() {
    viewBinding.cropperVideoView.apply {
      if (isPlaying()) {
        stop()
        reset()
      }
    }
  }

  private fun hideLoading() {
    removeCallbacks(loadingRunnable)

    defaultCrop?.also {
      displayMatrix = it
    }

    viewBinding.loadingProgress.visibility = GONE
    viewBinding.noMediaSelectedView.visibility = GONE
    showCropView()
  }

  private fun showCropView() {
    if (mediaCropItem.isVideo) {
      viewBinding.cropperVideoView.visibility = VISIBLE
    } else {
      viewBinding.cropperView.visibility = VISIBLE
    }
    viewBinding.cropGuide.visibility = VISIBLE
  }

  private fun loadVideo(mediaUri: Uri) {
    viewBinding.cropperVideoView.apply {
      reset()
      setDataSource(context, mediaUri)
      setLooping(true)
      setOnErrorListener(videoErrorListener)
      // Runs once the player is ready. Scale is locked at 1 and the video is center-top cropped.
      // Playback starts only if the view is on screen.
      prepare {
        setMinScale(1F)
        setMaxScale(1F)
        setScalableType(ScalableType.CENTER_TOP_CROP)
        hideLoading()

        if (onScreen()) {
          start()
        }

        this@MediaCropView.listener?.onMediaLoaded()
      }
    }
  }

  private fun loadImage(mediaUri: Uri) {
    // The cropper is reset and bounded by the crop overlay's edge rectangle. The loader reports
    // success as a boolean, which chooses between hideLoading and an image error.
    val isLoaded = viewBinding.cropperView.apply {
      reset()
      addListener(RectImageBounds(Rect(LEFT.coordinate.toInt(),
                                       TOP.coordinate.toInt(),
                                       RIGHT.coordinate.toInt(),
                                       BOTTOM.coordinate.toInt())))
    }.let { CropperViewImageLoader().loadInto(it, mediaUri) }
    if (isLoaded) {
      hideLoading()
      listener?.onMediaLoaded()
    } else {
      listener?.onImageLoadingError()
    }
  }

  /**
   * Returns null when there is no listener. An image crop is skipped while the user is still
   * scaling.
   */
  fun cropMedia(): Unit? = listener?.let { listener ->
    if (mediaCropItem.isVideo) {
      cropVideo(listener)
    } else if (!viewBinding.cropperView.isScaling) {
      cropImage(listener)
    }
  }

  /**
   * Stops playback first. The ratios of video size to this view's size convert the crop offset
   * from view pixels to video pixels; for example, a 1920-pixel video in a 960-pixel view gives 2.
   */
  private fun cropVideo(listener: MediaCropViewListener) {
    viewBinding.cropperVideoView.apply {
      stop()

      val videoHeight = getVideoHeight().toFloat()
      val videoWidth = getVideoWidth().toFloat()

      val realHeight = videoHeight / this@MediaCropView.height
      val realWidth = videoWidth / this@MediaCropView.width

      listener.onVideoCropped(CropData(getCropX() * realHeight,
                                       getCropY() * realWidth,
                                       width = videoWidth,
                                       height = videoHeight),
                              isVideoOnly())
    }
  }

  /**
   * Snapshots the cropper as drawn, cuts out the crop rectangle, and scales it to 1024x1024
   * regardless of its aspect ratio.
   */
  private fun cropImage(listener: MediaCropViewListener) {
    val fullImage = getCurrentDisplayedImage()
    val cropData = getImageCropData(fullImage)
    val croppedImage = Bitmap.createBitmap(fullImage, cropData.cropX.toInt(),
                                           cropData.cropY.toInt(),
                                           cropData.width.toInt(), cropData.height.toInt()).run {
      val defaultSize = 1024
      Bitmap.createScaledBitmap(this,
                                defaultSize,
                                defaultSize,
                                true)
    }

    listener.onImageCropped(croppedImage)
  }

  private fun getCurrentDisplayedImage() = with(viewBinding.cropperView) {
    drawToBitmap(Bitmap.Config.RGB_565)
  }

  private fun getImageCropData(fullImage: Bitmap) = with(viewBinding.cropperView) {
    // The rectangle the image occupies when it is fit center-inside this view. The overlay's left
    // and top edge offsets from it are scaled by the bitmap-to-rectangle ratio. For example, a
    // ratio of 2 with the edge 100 px past the rectangle's left gives a cropX of 200.
    val actualImageRect = ImageViewUtil.getBitmapRectCenterInside(fullImage, this)

    val widthRatio = fullImage.width / actualImageRect.width()
    val heightRatio = fullImage.height / actualImageRect.height()

    val placeholderX = LEFT.coordinate - actualImageRect.left
    val placeholderY = TOP.coordinate - actualImageRect.top

    CropData(placeholderX * widthRatio,
             placeholderY * heightRatio,
             (width * widthRatio).toFloat(),
             (height * heightRatio).toFloat())
  }

  /**
   * Delegates to whichever cropper matches isVideo. The setter is private and is reached only
   * through hideLoading.
   */
  var displayMatrix: Matrix
    get() = if (mediaCropItem.isVideo) {
      viewBinding.cropperVideoView.getDisplayMatrix()
    } else {
      viewBinding.cropperView.displayMatrix
    }
    private set(value) {
      if (mediaCropItem.isVideo) {
        viewBinding.cropperVideoView.setDisplayMatrix(value)
      } else {
        viewBinding.cropperView.setDisplayMatrix(value)
      }
    }

}
