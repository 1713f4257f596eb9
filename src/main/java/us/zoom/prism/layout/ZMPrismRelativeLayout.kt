/*
 * Extends RelativeLayout in the same way: each child's params hold an accessibilityOrder taken
 * from prismAccessibilityOrder or copied from other params. Accessibility node setup and
 * background handling are passed to AccessibilityHelper and BackgroundHelper.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.RelativeLayout
import us.zoom.prism.R
import us.zoom.proguard.AccessibilityHelper
import us.zoom.proguard.AccessibilityOrderParams
import us.zoom.proguard.BackgroundHelper

class ZMPrismRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Created before init runs, so applyAttributes has a helper to call.
     */
    private val backgroundHelper = BackgroundHelper(this)

    init {
        backgroundHelper.applyAttributes(attrs, defStyleAttr)
    }

    class LayoutParams : RelativeLayout.LayoutParams, AccessibilityOrderParams {

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            // A missing attribute leaves the order at 0; the array is recycled right after the
            // read.
            context.obtainStyledAttributes(attrs, R.styleable.ZMPrismRelativeLayout_Layout).apply {
                accessibilityOrder = getInt(R.styleable.ZMPrismRelativeLayout_Layout_prismAccessibilityOrder, 0)
                recycle()
            }
        }

        /**
         * Property initializers run before the secondary constructor bodies, so the XML or copied
         * value wins over this 0.
         */
        override var accessibilityOrder: Int = 0

        constructor(width: Int, height: Int) : super(width, height)

        /**
         * These keep only what the base constructors copy; accessibilityOrder stays 0.
         */
        constructor(source: ViewGroup.LayoutParams) : super(source)

        constructor(source: ViewGroup.MarginLayoutParams) : super(source)

        constructor(source: RelativeLayout.LayoutParams) : super(source)

        /**
         * The cast reaches RelativeLayout's copy constructor, which keeps rules and margins; the
         * order is then copied separately.
         */
        constructor(source: LayoutParams) : super(source as RelativeLayout.LayoutParams) {
            accessibilityOrder = source.accessibilityOrder
        }

        internal companion object {
            const val MATCH_PARENT_VALUE = -1
            const val WRAP_CONTENT_VALUE = -2
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): LayoutParams {
        // Smart casts pick the closest constructor; every branch except the first yields order 0,
        // and the last keeps only width and height.
        return when (lp) {
            is LayoutParams -> LayoutParams(lp)
            is RelativeLayout.LayoutParams -> LayoutParams(lp)
            is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
            else -> LayoutParams(lp)
        }
    }

    /**
     * Unlike the linear variant, the default is wrap-content in both directions whatever the
     * children.
     */
    override fun generateDefaultLayoutParams(): LayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT_VALUE, LayoutParams.WRAP_CONTENT_VALUE)

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Called after super so it works on node info the base class has already filled.
        AccessibilityHelper.initAccessibilityNodeInfo(this, info)
    }

    override fun setBackgroundResource(resid: Int) {
        // The base implementation is not called; backgroundHelper receives the resource.
        backgroundHelper.setBackgroundResource(resid)
    }

}
