package com.sendbird.message.template.internal.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.sendbird.message.template.consts.Orientation
import com.sendbird.message.template.model.BoxViewParams

@SuppressLint("ViewConstructor")
/**
 * A base class that represents a view that represents a box of elements.
 *
 * This class acts as the root view of some view structures as a view to display elements arranged horizontally or vertically.
 *
 * @see Orientation
 */
internal open class Box(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RoundCornerLayout(context, attrs, defStyleAttr) {
    init {
        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    }

    /**
     * The orientation argument is the parent's, used for sizing this box inside it; the box's own
     * child orientation comes from params.
     */
    fun apply(params: BoxViewParams, orientation: Orientation) {
        this@Box.orientation = params.orientation.value

        // Layout params must be applied before gravity and style so the style sees the final size
        // settings.
        params.applyLayoutParams(context, layoutParams, orientation)
        gravity = params.align.gravity
        params.viewStyle.apply(this)
    }
}
