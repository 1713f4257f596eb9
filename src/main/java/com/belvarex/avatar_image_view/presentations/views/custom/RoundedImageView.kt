package com.belvarex.avatar_image_view.presentations.views.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.makeramen.roundedimageview.RoundedDrawable

/**
 * An image view that draws its image with rounded corners, or as an oval, through the
 * RoundedImageView library's [RoundedDrawable]; [disableCircularTransformation] shows the image as is.
 */
open class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var source: Drawable? = null

    open var cornerRadius: Float = 0f
        set(value) {
            field = value
            updateDrawable()
        }

    open var oval: Boolean = false
        set(value) {
            field = value
            updateDrawable()
        }

    /** The colour of the drawable's border (the notification rows match it to their background). */
    var borderColor: Int = 0
        set(value) {
            field = value
            updateDrawable()
        }

    var disableCircularTransformation: Boolean = false
        set(value) {
            field = value
            updateDrawable()
        }

    override fun setImageDrawable(drawable: Drawable?) {
        source = drawable
        updateDrawable()
    }

    override fun setImageResource(resId: Int) {
        setImageDrawable(if (resId == 0) null else context.getDrawable(resId))
    }

    private fun updateDrawable() {
        val drawable = source
        val shown = if (drawable == null || disableCircularTransformation) {
            drawable
        } else {
            (RoundedDrawable.fromDrawable(drawable) as? RoundedDrawable)
                ?.setScaleType(scaleType)
                ?.setCornerRadius(cornerRadius)
                ?.setOval(oval)
                ?.setBorderColor(borderColor)
                ?: drawable
        }
        super.setImageDrawable(shown)
    }
}
