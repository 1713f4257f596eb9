/*
 * Hosts one generated template view tree inside a rounded-corner layout, and caps how wide that
 * layout can measure. Calling draw removes any previous content and then adds the root view that
 * ViewGenerator builds from the params and theme. The optional handlers are passed through to that
 * generator. onMeasure first measures normally. If the result is wider than maxWidth, it measures
 * again with the width fixed at maxWidth.
 */
package com.sendbird.message.template.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.sendbird.message.template.ViewGenerator
import com.sendbird.message.template.consts.TemplateTheme
import com.sendbird.message.template.interfaces.OnViewLifecycleHandler
import com.sendbird.message.template.model.TemplateParams

/**
 * This class shows the overall layout of MessageTemplate.
 * we can set the maximum width of this View through the [maxWidth] property.
 */
internal class MessageTemplateView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    autoAdjustHeightWhenInvisible: Boolean = true
) : RoundCornerLayout(context, attrs, defStyle, autoAdjustHeightWhenInvisible) {
    /**
     * Set the maximum width of this View.
     */
    var maxWidth: Int = Int.MAX_VALUE

    /**
     * Defaults here are a transparent background, square corners, full parent width and content
     * height.
     */
    init {
        // Transparent background and no corner radius by default.
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        radius = 0f
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Calls on the same instance run one at a time, so removing and adding views cannot
     * interleave. Any exception from inflateViews reaches the caller after the old children are
     * already removed, which leaves the view empty.
     */
    @Synchronized
    @Throws(Exception::class)
    internal fun draw(
        params: TemplateParams,
        theme: TemplateTheme,
        onViewCreated: OnViewLifecycleHandler? = null,
        onChildViewCreated: OnViewLifecycleHandler? = null
    ) {
        // Clearing first keeps exactly one generated tree as a child.
        if (childCount > 0) {
            removeAllViews()
        }
        addView(
            // Internally draw layout
            ViewGenerator.inflateViews(
                context = context,
                theme = theme,
                params = params,
                onViewCreated = onViewCreated,
                onChildViewCreated = onChildViewCreated
            )
        )
    }

    /**
     * Example: with maxWidth 600, a first pass that measures 800 is redone with an exact width of
     * 600. A first pass that measures 500 is kept as it is.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var measuredWidth = measuredWidth
        if (measuredWidth > maxWidth) {
            val originalWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY)
            // The second pass makes children lay out within the capped width instead of being
            // clipped to it, and it also supplies the final measuredHeight.
            super.onMeasure(originalWidthSpec, heightMeasureSpec)
            measuredWidth = maxWidth
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
}
