/*
 * Shows an image from a URI in an inflated cropper and cuts the region currently shown into a
 * bitmap. Assigning mediaCropItem with a new URI starts a refresh. The refresh resets the cropper,
 * adds a bounds listener, loads the image, applies defaultCrop if one is set, and reports success
 * or failure to the listener. cropMedia draws the laid-out cropper to a bitmap, computes CropData
 * from the Edge coordinates and the center-inside image rect, and passes the cut bitmap to
 * onImageCropped. Touching the selection border reports this view as selected.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap
import com.belvarex.community.R
import com.belvarex.community.connect.cropmedia.cropoverlay.edge.Edge
import com.belvarex.community.connect.cropmedia.cropoverlay.utils.ImageViewUtil
import com.belvarex.community.connect.cropmedia.customcropper.RectImageBounds
import com.belvarex.community.connect.posting.gallery.helpers.CropperViewImageLoader
import com.belvarex.community.connect.posting.gallery.selectmedia.ui.MediaCropItem
import com.belvarex.community.databinding.ThenAndNowCropViewLayoutBinding
import com.belvarex.postmanager.model.CropData
import timber.log.Timber

class ThenAndNowCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding =
        ThenAndNowCropViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    var mediaCropItem: MediaCropItem = MediaCropItem()
        set(value) {
            // Only a different URI replaces the item, so an item with the same URI but other
            // fields is dropped and nothing reloads.
            if (isRefreshNeeded(value.uri)) {
                field = value
                refresh()
            }
        }

    var defaultCrop: Matrix? = null

    var listener: ThenAndNowCropViewListener? = null

    var borderEnabled: Boolean = false
        set(value) {
            field = value
            if (value) viewBinding.selectedBorder.show() else viewBinding.selectedBorder.hide()
        }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ThenAndNowCropView, defStyleAttr, 0)
        viewBinding.cropLabel.text = ta.getText(R.styleable.ThenAndNowCropView_label)
        viewBinding.numberLabel.text = ta.getText(R.styleable.ThenAndNowCropView_numberLabel)
        // Goes through the setter so the border's visibility matches the XML attribute from
        // inflation.
        borderEnabled = ta.getBoolean(R.styleable.ThenAndNowCropView_borderEnabled, false)
        ta.recycle()
        viewBinding.selectedBorder.apply {
            isFocusable = true
            setOnTouchListener { _, _ ->
                listener?.onViewSelected(this@ThenAndNowCropView)
                // Returning false leaves the touch unconsumed, so the border still handles it
                // after the selection callback.
                false
            }
        }
    }

    private fun refreshImage(mediaUri: Uri?) {
        try {
            // A null URI loads nothing and raises no callback.
            mediaUri?.let { loadImage(it) }
        } catch (ex: Exception) {
            val tree = Timber.tagged("ThenAndNowCropView")
            if (tree.isLoggable(Log.ERROR, null)) {
                tree.rawLog(Log.ERROR, null, ex, "MediaCropView, initPhotoCrop")
            }
            // An exception during loading is reported the same way as a load that returns false.
            listener?.onImageLoadingError()
        }
    }

    private fun isRefreshNeeded(uri: Uri?) = mediaCropItem.uri != uri

    private fun refresh() = refreshImage(mediaCropItem.uri)

    private fun loadImage(mediaUri: Uri) {
        viewBinding.cropperView.reset()
        // The right bound is half the right edge coordinate. For example, Edge.RIGHT at 1000 gives
        // a rect ending at 500.
        viewBinding.cropperView.addListener(
            RectImageBounds(
                Rect(
                    Edge.LEFT.coordinate.toInt(),
                    Edge.TOP.coordinate.toInt(),
                    Edge.RIGHT.coordinate.toInt() / 2,
                    Edge.BOTTOM.coordinate.toInt()
                )
            )
        )

        val imageLoader = CropperViewImageLoader()

        if (imageLoader.loadInto(viewBinding.cropperView, mediaUri, 4, 2)) {
            // defaultCrop is applied only after a successful load, replacing the display matrix
            // the loader set.
            defaultCrop?.let {
                viewBinding.cropperView.setDisplayMatrix(it)
            }
            showCropView()
            listener?.onImageLoaded()
        } else {
            hideCropView()
            listener?.onImageLoadingError()
        }
    }

    private fun showCropView() {
        viewBinding.cropperView.visibility = View.VISIBLE
    }

    private fun hideCropView() {
        viewBinding.cropperView.visibility = View.GONE
    }

    /**
     * Returns null when no listener is set. While the cropper is scaling, nothing is cropped and
     * the listener gets no callback.
     */
    fun cropMedia() = listener?.let {
        if (!viewBinding.cropperView.isScaling) {
            cropImage(it)
        }
    }

    private fun cropImage(listener: ThenAndNowCropViewListener) {
        // Before the cropper is laid out there is no bitmap, and no callback is made.
        getCurrentDisplayedImage()?.let {
            val cropData = getImageCropData(it)
            val resultingImage = Bitmap.createBitmap(
                it,
                cropData.cropX.toInt(),
                cropData.cropY.toInt(),
                cropData.width.toInt(),
                cropData.height.toInt()
            )
            listener.onImageCropped(this, resultingImage)
        }
    }

    private fun getCurrentDisplayedImage(): Bitmap? {
        return if (ViewCompat.isLaidOut(viewBinding.cropperView)) {
            // This captures the rendered view, not the source file, so CropData is measured
            // against the view-sized bitmap.
            viewBinding.cropperView.drawToBitmap(Bitmap.Config.RGB_565)
        } else null
    }

    private fun getImageCropData(fullImage: Bitmap): CropData {
        val vto = viewBinding.cropperView

        val imageRect = ImageViewUtil.getBitmapRectCenterInside(fullImage, vto)

        // The ratios convert view pixels to bitmap pixels. For example, a 1080-wide bitmap shown
        // in a 540-wide rect gives 2.
        val widthRatio = fullImage.width / imageRect.width()
        val heightRatio = fullImage.height / imageRect.height()

        // This is the crop edge's offset from the drawn image. For example, Edge.LEFT 100 minus
        // left 40 gives 60, which a ratio of 2 turns into cropX 120.
        val realImageLeft = Edge.LEFT.coordinate - imageRect.left
        val realImageTop = Edge.TOP.coordinate - imageRect.top

        // The size comes from the whole cropper view, not from the span between the edges.
        val croppedWidth = vto.width * widthRatio
        val croppedHeight = vto.height * heightRatio

        return CropData(
            cropX = (realImageLeft * widthRatio),
            cropY = (realImageTop * heightRatio),
            width = croppedWidth.toFloat(),
            height = croppedHeight.toFloat()
        )
    }

    fun getDisplayMatrix() = viewBinding.cropperView.displayMatrix

    /**
     * Visibility serves as the loaded flag, because loadImage sets VISIBLE on success and GONE on
     * failure.
     */
    fun imageLoaded() = viewBinding.cropperView.visibility == View.VISIBLE

    /**
     * Poll mode shows the number label and hides the empty state. Otherwise the reverse applies.
     */
    fun renderEmptyView(isPoll: Boolean) {
        if (isPoll) {
            viewBinding.numberLabel.visibility = View.VISIBLE
            viewBinding.emptyState.visibility = View.GONE
        } else {
            viewBinding.numberLabel.visibility = View.GONE
            viewBinding.emptyState.visibility = View.VISIBLE
        }
    }
}
