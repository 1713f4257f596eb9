package com.belvarex.community.connect.cropmedia.customcropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView that hands zoom, rotation, tap and matrix handling to a CropperViewAttacher; this
 * class mostly forwards calls to it.
 */
class CropperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle), ICropperView {

    /**
     * Backing field for the lazy getter below; always go through cropperViewAttacher rather than
     * reading this directly.
     */
    private var _cropperViewAttacher: CropperViewAttacher? = null

    val displayRect: RectF?
        get() = cropperViewAttacher.getDisplayRect()

    val displayMatrix: Matrix
        get() = cropperViewAttacher.getDisplayMatrix()

    val isScaling: Boolean
        get() = cropperViewAttacher.isScaling()

    /**
     * Returns the bitmap that is currently visible inside the ImageView.
     * @return the bitmap
     */
    val visibleRectangleBitmap: Bitmap?
        get() = cropperViewAttacher.getVisibleRectangleBitmap()

    var minimumScale: Float
        get() = cropperViewAttacher.getMinimumScale()
        set(minimumScale) {
            cropperViewAttacher.setMinimumScale(minimumScale)
        }

    var mediumScale: Float
        get() = cropperViewAttacher.getMediumScale()
        set(mediumScale) {
            cropperViewAttacher.setMediumScale(mediumScale)
        }

    var maximumScale: Float
        get() = cropperViewAttacher.getMaximumScale()
        set(maximumScale) {
            cropperViewAttacher.setMaximumScale(maximumScale)
        }

    var scale: Float
        get() = cropperViewAttacher.getScale()
        set(scale) {
            cropperViewAttacher.setScale(scale)
        }

    var onPhotoTapListener: OnPhotoTapListener?
        get() = cropperViewAttacher.getOnPhotoTapListener()
        set(onPhotoTapListener) {
            cropperViewAttacher.setOnPhotoTapListener(onPhotoTapListener)
        }


    var onViewTapListener: OnViewTapListener?
        get() = cropperViewAttacher.getOnViewTapListener()
        set(onViewTapListener) {
            cropperViewAttacher.setOnViewTapListener(onViewTapListener)
        }

    /**
     * Sets the rotation of the image to the given degree.
     *
     * @param rotationDegree Angle of rotation to set.
     */
    fun setRotationTo(rotationDegree: Float) {
        cropperViewAttacher.setRotationTo(rotationDegree)
    }

    /**
     * Rotates the image by the given degree.
     *
     * @param rotationDegree Angle of rotation to add.
     */
    fun setRotationBy(rotationDegree: Float) {
        cropperViewAttacher.setRotationBy(rotationDegree)
    }

    /**
     * @param allow `true` to allow the `ViewParent` to intercept touch events at the edge, `false` otherwise
     */
    fun setAllowParentInterceptOnEdge(allow: Boolean) {
        cropperViewAttacher.setAllowParentInterceptOnEdge(allow)
    }

    /**
     * Changes the Matrix of the underlying ImageView.
     *
     * @param finalMatrix the matrix to be used
     * @return If the matrix was applied to underlying ImageView successfully.
     */
    fun setDisplayMatrix(finalMatrix: Matrix): Boolean {
        return cropperViewAttacher.setDisplayMatrix(finalMatrix)
    }

    private var pendingScaleType: ScaleType? = null
    /**
     * ImageView's constructor can call the overridden setters (scale type, image) before this
     * class's initializers run, so the attacher is created on first use instead of in a field
     * initializer.
     */
    private val cropperViewAttacher: CropperViewAttacher
        get() {
            var attacher = _cropperViewAttacher
            if (attacher == null) {
                attacher = CropperViewAttacher(this)
                _cropperViewAttacher = attacher
            }

            return attacher
        }


    init {
        // Call super.setScaleType() first as we don't have an attacher to set it to yet
        super.setScaleType(ScaleType.MATRIX)
        // set the cropScaleType to the pending value now that we have an attacher
        pendingScaleType?.let {
            cropScaleType = it
            pendingScaleType = null
        }
    }

    /**
     * Forwards the desired scaling mode to the attacher as the crop scale type.
     * A `null` value is ignored.
     *
     * @param value - The desired scaling mode.
     */
    override fun setScaleType(value: ScaleType?) {
        // Super is never called here, so after init the view itself stays in MATRIX mode and the
        // requested type only changes how the attacher fits the image.
        value?.let {
            cropperViewAttacher.setCropScaleType(it)
        }
    }

    var cropScaleType: ScaleType
        get() {
            return cropScaleTypeReceiver.getCropScaleType()
        }
        set(value) {
            cropScaleTypeReceiver.setCropScaleType(value)
        }

    /**
     * Holds the same instance the getter returns, creating it if needed.
     */
    private val cropScaleTypeReceiver: CropperViewAttacher = cropperViewAttacher

    fun setOnMatrixChangeListener(listener: OnMatrixChangedListener?) {
        cropperViewAttacher.setOnMatrixChangeListener(listener)
    }

    /**
     * The listener goes to the attacher, not to View, so the view's own long-click listener is
     * never set.
     */
    override fun setOnLongClickListener(l: OnLongClickListener?) {
        cropperViewAttacher.setOnLongClickListener(l)
    }

    /**
     * The attacher refreshes only after super has installed the new drawable, so it sees the new
     * image's bounds.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        cropperViewAttacher.update()
    }

    /**
     * Same order as setImageDrawable: super first, then refresh the attacher.
     */
    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        cropperViewAttacher.update()
    }

    /**
     * Same order as setImageDrawable: super first, then refresh the attacher.
     */
    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        cropperViewAttacher.update()
    }

    /**
     * Allows you to choose what scale this CropperViewAttacher has, and the specific
     * point to which that scale should be anchored.
     *
     * @param scale          - Desired scale.
     * @param focalX         - X focus point
     * @param focalY         - Y focus point
     * @param animate - Should the transition be animated
     */
    fun setScale(scale: Float, focalX: Float, focalY: Float, animate: Boolean) {
        cropperViewAttacher.setScale(scale, focalX, focalY, animate)
    }

    /**
     * Allows you to enable/disable the zoom functionality on the [ImageView][android.widget.ImageView].
     *
     * @param zoomable - Whether the zoom functionality is enabled.
     */
    fun setZoomable(zoomable: Boolean) {
        cropperViewAttacher.setZoomable(zoomable)
    }

    fun setScalable(scalable: Boolean) {
        cropperViewAttacher.setScalable(scalable)
    }

    /**
     * @param milliseconds Length of animation for zooming.
     */
    fun setZoomTransitionDuration(milliseconds: Int) {
        cropperViewAttacher.setZoomTransitionDuration(milliseconds)
    }

    /**
     * #### You can use:
     * *     android.view.GestureDetector.OnDoubleTapListener
     * *     android.view.GestureDetector.SimpleOnGestureListener
     *
     * @param onDoubleTapListener the listener to be set
     */
    fun setOnDoubleTapListener(onDoubleTapListener: GestureDetector.OnDoubleTapListener?) {
        this.cropperViewAttacher.setOnDoubleTapListener(onDoubleTapListener)
    }

    /**
     * The attacher is cleaned up while the view is still attached, before super detaches it.
     */
    override fun onDetachedFromWindow() {
        cropperViewAttacher.cleanup()
        super.onDetachedFromWindow()
    }

    /**
     * The listener is registered on the attacher; this view keeps no reference to it.
     */
    fun addListener(listener: HasImageBounds) {
       cropperViewAttacher.addListener(listener)
    }

    /**
     * Restores the attacher's matrix; the scale limits and the crop scale type are not touched.
     */
    fun reset() {
        cropperViewAttacher.resetMatrix()
    }

}
