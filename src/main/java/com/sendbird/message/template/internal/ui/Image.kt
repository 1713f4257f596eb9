package com.sendbird.message.template.internal.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import com.sendbird.message.template.consts.Orientation
import com.sendbird.message.template.model.ImageViewParams

@SuppressLint("ViewConstructor")
/**
 * A view that displays an image downloaded from its imageUrl as an [ImageView].
 * This view extends the [MessageTemplateImageView] class that contains the loading logic when data sets an image url.
 *
 * Use the [load] method when you want to set the imageUrl of the view.
 */
internal open class Image(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MessageTemplateImageView(context, attrs, defStyleAttr) {
    init {
        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    fun apply(params: ImageViewParams, orientation: Orientation) {
        // viewParams is stored before loading so the loading logic can read the params for this
        // image.
        this@Image.viewParams = params
        params.applyLayoutParams(context, layoutParams, orientation)
        // Intrinsic pixel size from metadata is set before loading so the view can reserve space
        // before the image arrives.
        params.metaData?.let { setSize(it.pixelWidth, it.pixelHeight) }
        params.imageStyle.apply(this)
        params.viewStyle.apply(this)
        // Loading runs last, after size and styles are set.
        this@Image.load(params.imageUrl)
    }
}
