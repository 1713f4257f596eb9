/*
 * Extends LinearLayout so each child's layout params carry an accessibilityOrder integer, read
 * from the prismAccessibilityOrder XML attribute or copied from another params object. Node info
 * is filled by the base class first and then by AccessibilityHelper. Background attributes and
 * setBackgroundResource calls both go through one BackgroundHelper bound to this view.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import us.zoom.prism.R
import us.zoom.proguard.AccessibilityHelper
import us.zoom.proguard.AccessibilityOrderParams
import us.zoom.proguard.BackgroundHelper

class ZMPrismLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Declared above the init block so it already exists when the attributes are applied.
     */
    private val backgroundHelper = BackgroundHelper(this)

    init {
        backgroundHelper.applyAttributes(attrs, defStyleAttr)
    }

    class LayoutParams : LinearLayout.LayoutParams, AccessibilityOrderParams {

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            // The order defaults to 0 when the attribute is absent, and the typed array is
            // recycled once the value has been read.
            context.obtainStyledAttributes(attrs, R.styleable.ZMPrismLinearLayout_Layout).apply {
                accessibilityOrder = getInt(R.styleable.ZMPrismLinearLayout_Layout_prismAccessibilityOrder, 0)
                recycle()
            }
        }

        /**
         * The initializer runs before the constructor bodies, so a value set from XML or copied
         * from a source is not reset to 0.
         */
        override var accessibilityOrder: Int = 0

        constructor(width: Int, height: Int) : super(width, height)

        constructor(width: Int, height: Int, weight: Float) : super(width, height, weight)

        /**
         * These conversions keep the source's base fields but leave accessibilityOrder at 0.
         */
        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        constructor(source: LinearLayout.LayoutParams) : super(source)

        /**
         * The cast selects LinearLayout's copy constructor, so weight, gravity and margins carry
         * over, and then the order is copied.
         */
        constructor(source: LayoutParams) : super(source as LinearLayout.LayoutParams) {
            accessibilityOrder = source.accessibilityOrder
        }

        internal companion object {
            /**
             * Same values as MATCH_PARENT (-1) and WRAP_CONTENT (-2) in ViewGroup.LayoutParams.
             */
            const val MATCH_PARENT_VALUE = -1
            const val WRAP_CONTENT_VALUE = -2
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams {
        // Each branch smart-casts lp, so the most specific constructor runs. Only the first branch
        // keeps a nonzero order; the last keeps just width and height.
        return when (lp) {
            is LayoutParams -> LayoutParams(lp)
            is LinearLayout.LayoutParams -> LayoutParams(lp)
            is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
            else -> LayoutParams(lp)
        }
    }

    /**
     * For example, a child added with no params to a vertical layout gets width -1 and height -2.
     */
    override fun generateDefaultLayoutParams(): LayoutParams = if (orientation == HORIZONTAL) {
        LayoutParams(LayoutParams.WRAP_CONTENT_VALUE, LayoutParams.WRAP_CONTENT_VALUE)
    } else {
        LayoutParams(LayoutParams.MATCH_PARENT_VALUE, LayoutParams.WRAP_CONTENT_VALUE)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        AccessibilityHelper.initAccessibilityNodeInfo(this, info)
    }

    override fun setBackgroundResource(resid: Int) {
        // Replaces the base implementation; the resource is passed only to backgroundHelper.
        backgroundHelper.setBackgroundResource(resid)
    }

}
