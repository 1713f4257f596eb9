/*
 * Image view whose background always loads through BackgroundHelper: android:background from the
 * XML attributes or default style at construction, and each later setBackgroundResource call
 * instead of the platform loader.
 */
package us.zoom.prism.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import us.zoom.proguard.BackgroundHelper

/**
 * Image view whose background goes through the prism BackgroundHelper.
 */
open class ZMPrismImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val backgroundHelper = BackgroundHelper(this)

    init {
        backgroundHelper.applyAttributes(attrs, defStyleAttr)
    }

    /**
     * Goes to the helper without calling super; a resource id of 0 clears the background.
     */
    override fun setBackgroundResource(resId: Int) {
        backgroundHelper.setBackgroundResource(resId)
    }
}
