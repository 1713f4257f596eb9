/*
 * Custom view whose background, whether from XML attributes at construction or from later
 * setBackgroundResource calls, is handled by a BackgroundHelper bound to this view.
 */
package us.zoom.prism.baseview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.proguard.BackgroundHelper

/**
 * Base custom view that delegates background handling to BackgroundHelper.
 */
open class ZMPrismView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val backgroundHelper = BackgroundHelper(this)

    init {
        backgroundHelper.applyAttributes(attrs, defStyleAttr)
    }

    /**
     * Goes through the helper rather than View's own handling.
     */
    override fun setBackgroundResource(resid: Int) {
        backgroundHelper.setBackgroundResource(resid)
    }
}
