package com.sendbird.message.template.internal.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import com.sendbird.message.template.consts.Orientation
import com.sendbird.message.template.internal.extensions.addRipple
import com.sendbird.message.template.model.ImageButtonViewParams

@SuppressLint("ViewConstructor")
/**
 * A view that displays an image downloaded from its imageUrl as an [ImageView].
 * This view extends the [MessageTemplateImageView] class that contains the loading logic when data sets an image url.
 *
 * Use the [load] method when you want to set the imageUrl of the view.
 */
internal open class ImageButton(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MessageTemplateImageView(context, attrs, defStyleAttr) {
    init {
        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        scaleType = ImageView.ScaleType.FIT_CENTER
        // The ripple is added in init with the default background and again after styling, because
        // the style may replace the background.
        addRipple(background)
    }

    fun apply(params: ImageButtonViewParams, orientation: Orientation) {
        this@ImageButton.viewParams = params
        params.applyLayoutParams(context, layoutParams, orientation)
        params.metaData?.let { setSize(it.pixelWidth, it.pixelHeight) }
        params.imageStyle.apply(this)
        // Marks this view as a click trigger so the style attaches the click action.
        params.viewStyle.apply(this, isClickEventTriggerable = true)
        this@ImageButton.load(params.imageUrl)
        // Re-added here because viewStyle.apply may have replaced the background the init ripple
        // was built on.
        addRipple(background)
    }
}
