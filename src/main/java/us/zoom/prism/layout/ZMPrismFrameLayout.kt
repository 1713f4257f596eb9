/*
 * Frame layout whose background loads through BackgroundHelper: android:background from the XML
 * attributes or default style at construction, and every later setBackgroundResource call in place
 * of the platform loader.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import us.zoom.proguard.BackgroundHelper

/**
 * Frame layout whose background goes through the prism BackgroundHelper.
 */
open class ZMPrismFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val backgroundHelper = BackgroundHelper(this)

    init {
        backgroundHelper.applyAttributes(attrs, defStyleAttr)
    }

    override fun setBackgroundResource(resid: Int) {
        backgroundHelper.setBackgroundResource(resid)
    }
}
